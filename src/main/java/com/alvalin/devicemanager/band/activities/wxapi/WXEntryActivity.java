/*
 * Receives callbacks from the WeChat SDK. onCreate hands the launching intent to the shared API
 * from AccountManager, which calls back onReq or onResp on this activity. Requests of type 3 or 4
 * are logged and close the screen. A response closes the screen and shows a toast chosen from its
 * error code.
 */
package com.alvalin.devicemanager.band.activities.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.alvalin.devicemanager.band.activities.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.tws.phoneside.account.AccountManager;

import qrom.component.log.QRomLog;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private static final String TAG = "WXEntryActivity";
	
    private IWXAPI mApi;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        mApi = AccountManager.getInstance().getWXApi();
        // handleIntent dispatches to onReq or onResp on this activity, so those callbacks run only
        // after mApi has been assigned.
        mApi.handleIntent(getIntent(), this);
    }

    @Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
		case 3:
			QRomLog.d(TAG, "get message from wx ");
			finish();
			break;
		case 4:
			QRomLog.d(TAG, "show message from wx ");
			finish();
			break;
		// Other request types are ignored and the activity stays open.
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		int result = 0;

		finish();
		
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			break;
		// Any error code other than success, user cancel or auth denied shows the unknown-error
		// message.
		default:
			result = R.string.errcode_unknown;
			break;
		}

		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
	}
}
