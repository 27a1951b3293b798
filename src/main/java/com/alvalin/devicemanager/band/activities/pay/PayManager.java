/*
 * Sends WeChat app-pay requests for cached red-packet orders and records their results. pay looks
 * up the order in RedpackOrderCache, builds a PayReq from its pay parameters and maps the prepay
 * id to the order number. A local broadcast carrying the payment result is handed to a background
 * thread named "pay". That thread maps the prepay id back to the order, records paid or unpaid in
 * the cache and sends message 4 with the order number to the UI handler. setUiHandler has to be
 * called before pay or before any result arrives, because both paths post to uiHandler.
 */
package com.alvalin.devicemanager.band.activities.pay;

import TRom.pacehirun.GetRedpackActOrderRsp;
import TRom.pacehirun.WXAppPayParam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alvalin.devicemanager.band.activities.TheApplication;
import com.alvalin.devicemanager.band.activities.redpack.RedpackOrderCache;
import com.alvalin.devicemanager.band.util.PackageUtils;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tws.phoneside.account.AccountManager;

import java.util.HashMap;

import qrom.component.log.QRomLog;

public class PayManager {
    private static volatile PayManager instance = null;

    /**
     * Reached only through getInstance; it registers the result receiver, takes the WeChat API
     * from AccountManager and starts the work thread.
     */
    private PayManager() {
        registerResultReceiver();
        wxApi = AccountManager.getInstance().getWXApi();
        initWorkThread();
    }

    public static PayManager getInstance() {
        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    private Handler uiHandler;

    /**
     * Maps each sent request's prepay id to its order number. Entries are removed when the result
     * arrives, so a result with an unknown prepay id is dropped.
     */
    private HashMap<String, String> prepayIdToOrderNo = new HashMap<>();
    /**
     * True from a successful send until any result is handled.
     */
    private boolean payInProgress = false;

    //api
    private IWXAPI wxApi = null;

    //work looper
    private HandlerThread payThread;
    private Handler workHandler;

    //result receiver
    private BroadcastReceiver resultReceiver;

    /**
     * Returns true only when the prepay id is non-empty and WeChat accepts the request. Only then
     * is the prepay id recorded, so a failed send leaves no mapping behind.
     */
    private boolean sendWeChatPay(GetRedpackActOrderRsp orderArgu) {
        QRomLog.d("PayManager", "doWeChatPay");
        boolean sendResult = false;
        WXAppPayParam param = orderArgu.getPay_param();
        String prepayId = param.getSPrePayId();
        if (TextUtils.isEmpty(prepayId)) {
            QRomLog.e("PayManager", "prepayId is empty");
        } else {
            PayReq payReq = new PayReq();
            payReq.appId = param.getSAppId();
            payReq.partnerId = param.getSpartnerid();
            payReq.prepayId = param.getSPrePayId();
            payReq.nonceStr = param.getSNoncestr();
            payReq.timeStamp = param.getSTimestamp();
            payReq.packageValue = param.getSPackage();
            payReq.sign = param.getSSign();
            if (wxApi.sendReq(payReq)) {
                payInProgress = true;
                prepayIdToOrderNo.put(prepayId, orderArgu.order_no);
                sendResult = true;
            } else {
                QRomLog.e("PayManager", "sendReq error");
            }
        }
        return sendResult;
    }

    private void initWorkThread() {
        //work looper
        synchronized (this) {
            // The thread is started before its looper is read; getLooper waits until the looper is
            // ready and returns null only if the thread is no longer alive.
            if (payThread == null) {
                payThread = new HandlerThread("pay");
                payThread.start();
            }

            if (payThread.getLooper() != null && workHandler == null) {
                workHandler = new Handler(payThread.getLooper());
            }
        }
    }

    private void registerResultReceiver() {
        resultReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                QRomLog.d("PayManager", "onReceive " + intent.getAction());
                // Broadcasts without extras are ignored, because PayResp is built from the extras.
                if (intent != null && intent.getExtras() != null) {
                    String action = intent.getAction();
                    if ("action.wxpay.result.notify".equals(action)) {
                        // Moves handling to the pay thread, so the map and the cache are updated
                        // off the main thread.
                        workHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                handlePayResult(intent);
                            }
                        });
                    }
                }
            }

            private void handlePayResult(Intent intent) {
                PayResp payResp = new PayResp(intent.getExtras());
                // Because the entry is removed here, each result is handled once; a second result
                // for the same prepay id finds null and returns.
                String orderNo = prepayIdToOrderNo.remove(payResp.prepayId);
                payInProgress = false;
                if (orderNo == null) {
                    return;
                }

                // Only ERR_OK counts as paid. Any other code, including a cancelled payment, is
                // recorded as unpaid.
                boolean isSuccess = payResp.errCode == BaseResp.ErrCode.ERR_OK;
                QRomLog.d("PayManager", "onWXPayResult, isSuccess = " + isSuccess);
                RedpackOrderCache.getInstance().setPaid(orderNo, isSuccess);

                // Message what=4 carries the order number as obj; the paid flag itself is only
                // stored in RedpackOrderCache.
                Message msg = uiHandler.obtainMessage();
                msg.what = 4;
                msg.obj = orderNo;
                uiHandler.sendMessage(msg);
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.wxpay.result.notify");
        // The receiver is registered with LocalBroadcastManager, so only broadcasts sent through
        // it inside this process reach it.
        LocalBroadcastManager.getInstance(TheApplication.instance).registerReceiver(resultReceiver, intentFilter);
    }

    public void setUiHandler(Handler uiHandler) {
        this.uiHandler = uiHandler;
    }

    /**
     * Returns true only if the request was handed to WeChat. If WeChat is not installed, empty
     * message 11 goes to the UI handler; if no order is cached for the number, the call only logs.
     */
    public boolean pay(String orderNo) {
        QRomLog.d("PayManager", "pay for orderNo:" + orderNo);
        boolean sendResult = false;

        if (!PackageUtils.isAppInstalled(TheApplication.instance, "com.tencent.mm")) {
            QRomLog.e("PayManager", "wechat is not installed, show dialog!");
            uiHandler.sendEmptyMessage(11);
        } else {
            GetRedpackActOrderRsp orderArgu = RedpackOrderCache.getInstance().getOrder(orderNo);
            if (orderArgu == null) {
                QRomLog.e("PayManager", "can not get orderArgu for orderNo:" + orderNo);
            } else {
                sendResult = sendWeChatPay(orderArgu);
            }
        }

        return sendResult;
    }

}
