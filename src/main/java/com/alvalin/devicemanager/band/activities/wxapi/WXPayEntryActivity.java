/*
 * Each creation or new delivery of this activity fetches the shared WeChat API from
 * AccountManager, lets it parse the current intent and call back into this handler, and then
 * finishes immediately. Incoming requests are dropped. A response is copied field by field into a
 * Bundle and re-sent within the app under the action action.wxpay.result.notify, so the screen
 * that started the payment can learn the outcome.
 */
package com.alvalin.devicemanager.band.activities.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.tws.phoneside.account.AccountManager;

import qrom.component.log.QRomLog;

/**
 * 接收微信支付回调，并以本地广播转发结果
 */

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        QRomLog.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        IWXAPI oApi = AccountManager.getInstance().getWXApi();
        
        // The assert only runs when assertions are enabled. The null check below keeps a missing
        // API from crashing; in that case the activity finishes and nothing is delivered.
        assert oApi!= null ;
        if(oApi != null){
            QRomLog.d(TAG, "WXEntryActivity" + " oApi != null");
            oApi.handleIntent(getIntent(), this);
        }
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        QRomLog.d(TAG, "onNewIntent");
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so handleIntent below parses this
        // delivery rather than the one that created the activity.
        setIntent(intent);
        IWXAPI oApi = AccountManager.getInstance().getWXApi();

        assert oApi!= null ;
        if(oApi != null){
            QRomLog.d(TAG, "WXEntryActivity" + " oApi != null");
            oApi.handleIntent(getIntent(), this);
        }
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        QRomLog.d(TAG, "onResp");

        // A null response is logged as an error and nothing is broadcast.
        if (null == resp) {
            QRomLog.e(TAG, "onResp|invalid arg");
            return;
        }

        Bundle bundle = new Bundle();
        // toBundle writes the response fields, such as its error code, into the bundle so that
        // receivers can read them from the intent extras.
        resp.toBundle(bundle);
        QRomLog.d(TAG, "onResp|resp: " + bundle.toString());
        Intent intent = new Intent("action.wxpay.result.notify");
        intent.setPackage(getPackageName());
        intent.putExtras(bundle);
        // LocalBroadcastManager delivers only to receivers registered in this process for the same
        // action.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

}
