/*
 * Stand-in for the WeChat SDK's API object. WeChat is not here: every request sent is kept in
 * sentRequests for a run to read, and nothing answers by itself. handleIntent rebuilds the
 * response or request that an intent's extras carry (as BaseResp/BaseReq.toBundle wrote them) and
 * hands it to the handler, as WeChat's callback intents are handled.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecordingWXAPI implements IWXAPI {
    public final List<BaseReq> sentRequests = Collections.synchronizedList(new ArrayList<BaseReq>());

    @Override
    public boolean sendReq(BaseReq req) {
        sentRequests.add(req);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            return false;
        }
        if (extras.containsKey(BaseResp.KEY_TYPE)) {
            final int type = extras.getInt(BaseResp.KEY_TYPE);
            BaseResp resp = type == PayResp.TYPE ? new PayResp(extras) : new BaseResp() {
                {
                    fromBundle(extras);
                }

                @Override
                public int getType() {
                    return type;
                }
            };
            handler.onResp(resp);
            return true;
        }
        if (extras.containsKey(BaseReq.KEY_TYPE)) {
            final int type = extras.getInt(BaseReq.KEY_TYPE);
            handler.onReq(new BaseReq() {
                @Override
                public int getType() {
                    return type;
                }
            });
            return true;
        }
        return false;
    }
}
