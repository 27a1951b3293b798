/*
 * Exercises PayManager and the two wxapi entry activities. setUp routes PayManager's UI messages
 * into uiMessages through a main-looper handler, clears the requests recorded by RecordingWXAPI,
 * and caches two orders in RedpackOrderCache, the second with an empty prepay id. pay() sends a
 * PayReq built from a cached order's pay params, and WXPayEntryActivity turns a PayResp bundle
 * into a UI message and a paid mark on the matching order. Tests wait for UI messages with
 * awaitUiMessages, which sleeps and idles the looper between checks.
 */
package com.alvalin.devicemanager.band.activities.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import TRom.pacehirun.GetRedpackActOrderRsp;
import TRom.pacehirun.WXAppPayParam;

import com.alvalin.devicemanager.band.activities.R;
import com.alvalin.devicemanager.band.activities.TheApplication;
import com.alvalin.devicemanager.band.activities.bandact.BandActManager;
import com.alvalin.devicemanager.band.activities.redpack.RedpackOrderCache;
import com.alvalin.devicemanager.band.activities.wxapi.WXEntryActivity;
import com.alvalin.devicemanager.band.activities.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.RecordingWXAPI;
import com.tencent.tws.phoneside.account.AccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * Synchronized because handler callbacks and the polling loop both touch it. Each entry is a
     * copy, because the looper recycles a Message once handleMessage returns.
     */
    private final List<Message> uiMessages = Collections.synchronizedList(new ArrayList<Message>());
    /**
     * The cast works only if AccountManager hands out a RecordingWXAPI; sentRequests holds every
     * request sent through it.
     */
    private final RecordingWXAPI wechat = (RecordingWXAPI) AccountManager.getInstance().getWXApi();

    @Before
    public void setUp() {
        PayManager.getInstance().setUiHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                uiMessages.add(Message.obtain(msg));
            }
        });
        // The API object is shared across tests, so requests from earlier tests are dropped here.
        wechat.sentRequests.clear();
        RedpackOrderCache.getInstance().putOrder("order-1", order("order-1", "prepay-1"));
        // order-2 has an empty prepay id, which pay() is expected to reject.
        RedpackOrderCache.getInstance().putOrder("order-2", order("order-2", ""));
    }

    private static void installWechat() {
        PackageInfo wechatApp = new PackageInfo();
        wechatApp.packageName = "com.tencent.mm";
        // pay() checks that this package is installed; without it, pay fails and the UI gets
        // message 11.
        shadowOf(TheApplication.context.getPackageManager()).installPackage(wechatApp);
    }

    @After
    public void tearDown() {
        BandActManager.instance.destroy();
        // Nulls the static instance after destroying it, so no later test reuses this manager.
        BandActManager.instance = null;
    }

    private static GetRedpackActOrderRsp order(String orderNo, String prepayId) {
        // WXAppPayParam takes app id, partner id, prepay id, nonce, timestamp, package value and
        // sign, in that order, which is how payingACachedOrderSendsItsPayRequest reads them back.
        return new GetRedpackActOrderRsp(orderNo,
                new WXAppPayParam("wx-app", "partner", prepayId, "nonce", "1700000000", "Sign=WXPay", "signature"));
    }

    private static Intent payResult(int errCode, String prepayId) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = prepayId;
        Bundle extras = new Bundle();
        // toBundle writes the response in the extras form that the entry activity reads from its
        // intent.
        resp.toBundle(extras);
        return new Intent(TheApplication.context, WXPayEntryActivity.class).putExtras(extras);
    }

    private void awaitUiMessages(int count) throws InterruptedException {
        // Polls up to 500 times, 10 ms apart (about 5 s), idling the main looper each pass so that
        // posted messages reach the handler. It then requires exactly count messages, so an extra
        // message fails the test as well.
        for (int i = 0; i < 500 && uiMessages.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, uiMessages.size());
    }

    @Test
    public void payingACachedOrderSendsItsPayRequest() {
        installWechat();
        // Succeeds only with the app installed and a cached order that has a prepay id.
        assertTrue(PayManager.getInstance().pay("order-1"));

        PayReq req = (PayReq) wechat.sentRequests.get(0);
        assertEquals("wx-app", req.appId);
        assertEquals("partner", req.partnerId);
        assertEquals("prepay-1", req.prepayId);
        assertEquals("nonce", req.nonceStr);
        assertEquals("1700000000", req.timeStamp);
        assertEquals("Sign=WXPay", req.packageValue);
        assertEquals("signature", req.sign);
    }

    @Test
    public void payFailsWithoutWechatAnOrderOrAPrepayId() throws InterruptedException {
        // Without the app installed, pay returns false and posts UI message 11.
        assertFalse(PayManager.getInstance().pay("order-1"));
        awaitUiMessages(1);
        assertEquals(11, uiMessages.get(0).what);

        installWechat();
        // An unknown order and an empty prepay id both fail without sending anything.
        assertFalse(PayManager.getInstance().pay("unknown-order"));
        assertFalse(PayManager.getInstance().pay("order-2"));
        assertTrue(wechat.sentRequests.isEmpty());
    }

    @Test
    public void wechatResultMarksTheOrderOnceAndTellsTheUi() throws InterruptedException {
        installWechat();
        PayManager.getInstance().pay("order-1");
        // The result carries prepay-1, the order just paid; the entry activity finishes at once.
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, payResult(0, "prepay-1")).setup().get();
        assertTrue(entry.isFinishing());
        awaitUiMessages(1);
        // Message 4 carries the order number as obj, found from the result's prepay id.
        assertEquals(4, uiMessages.get(0).what);
        assertEquals("order-1", uiMessages.get(0).obj);
        assertTrue(RedpackOrderCache.getInstance().isPaid("order-1"));

        // A second result for the already paid order-1 adds no UI message (only two are awaited
        // below) and does not clear its paid mark.
        Robolectric.buildActivity(WXPayEntryActivity.class, payResult(BaseResp.ErrCode.ERR_USER_CANCEL, "prepay-1")).setup();
        RedpackOrderCache.getInstance().putOrder("order-3", order("order-3", "prepay-3"));
        PayManager.getInstance().pay("order-3");
        // A cancelled result for order-3 still tells the UI, but does not mark the order paid.
        Robolectric.buildActivity(WXPayEntryActivity.class, payResult(BaseResp.ErrCode.ERR_USER_CANCEL, "prepay-3")).setup();
        awaitUiMessages(2);
        assertEquals("order-3", uiMessages.get(1).obj);
        assertFalse(RedpackOrderCache.getInstance().isPaid("order-3"));
        assertTrue(RedpackOrderCache.getInstance().isPaid("order-1"));
        assertFalse(RedpackOrderCache.getInstance().isPaid("order-2"));
    }

    @Test
    public void wechatEntryToastsEachResponseAndClosesOnMessageRequests() {
        // Pairs of response errCode and expected toast string; -1 falls through to the unknown
        // text.
        int[][] codes = {
                {BaseResp.ErrCode.ERR_OK, R.string.errcode_success},
                {BaseResp.ErrCode.ERR_USER_CANCEL, R.string.errcode_cancel},
                {BaseResp.ErrCode.ERR_AUTH_DENIED, R.string.errcode_deny},
                {-1, R.string.errcode_unknown}};
        for (int[] code : codes) {
            BaseResp resp = new BaseResp() {
                @Override
                public int getType() {
                    return 2;
                }
            };
            resp.errCode = code[0];
            Activity entry = Robolectric.buildActivity(WXEntryActivity.class, entryIntent(resp::toBundle)).setup().get();
            assertTrue(entry.isFinishing());
            // Each response, whatever its code, finishes the activity and shows its toast.
            assertEquals(entry.getString(code[1]), ShadowToast.getTextOfLatestToast());
        }

        for (int type = 1; type <= 4; type++) {
            final int reqType = type;
            BaseReq req = new BaseReq() {
                @Override
                public int getType() {
                    return reqType;
                }
            };
            Activity entry = Robolectric.buildActivity(WXEntryActivity.class, entryIntent(req::toBundle)).setup().get();
            // Requests of types 1 and 2 keep the activity open; types 3 and 4 finish it.
            assertEquals(type >= 3, entry.isFinishing());
        }
    }

    private static Intent entryIntent(java.util.function.Consumer<Bundle> writer) {
        // Fills the extras through the given toBundle method reference and targets
        // WXEntryActivity.
        Bundle extras = new Bundle();
        writer.accept(extras);
        return new Intent(TheApplication.context, WXEntryActivity.class).putExtras(extras);
    }
}
