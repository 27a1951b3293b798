/*
 * Tests the ShareUtils singleton: image and web-page sharing to four targets, parsing of share
 * data and menu JSON, and QR and logo bitmaps. Targets 1 and 2 become SendMessageToWX requests
 * recorded by RecordingWXAPI, for the session and timeline scenes. Targets 3 and 4 become bundles
 * in sharedParams, with 4 adding cflag 1. A target whose package is not installed gets a dialog
 * offering the store install instead. setUp clears both request lists and gives the singleton a
 * freshly set-up Activity before each test.
 */
package com.alvalin.devicemanager.band.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;

import com.alvalin.devicemanager.band.activities.R;
import com.alvalin.devicemanager.band.activities.TheApplication;
import com.alvalin.devicemanager.band.activities.bandact.BandActManager;
import com.alvalin.devicemanager.band.activities.menu.ActDetailMenuItem;
import com.alvalin.devicemanager.band.activities.share.ShareData;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.RecordingWXAPI;
import com.tencent.tauth.Tencent;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.download.store.TMAssistantUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {
    /**
     * The %d fills the type field, so one JSON serves all four targets; act_id and type are JSON
     * strings that assembleData must turn into numbers.
     */
    private static final String SHARE_JSON = "{\"act_id\":\"42\",\"type\":\"%d\",\"share_status\":1,\"share_title\":\"Autumn run\","
            + "\"share_description\":\"Join us\",\"share_icon\":\"https://run-event.service.example/i.png\","
            + "\"share_url\":\"https://run-event.service.example/act?id=42\"}";
    private final RecordingWXAPI wechat = (RecordingWXAPI) AccountManager.getInstance().getWXApi();
    private final Tencent qq = AccountManager.getInstance().getTencentApi();
    private ShareUtils share;

    @Before
    public void setUp() {
        wechat.sentRequests.clear();
        qq.sharedParams.clear();
        // The same instance serves every test, so the activity and share item are set again where
        // each test needs them.
        share = ShareUtils.getInstance(TheApplication.context);
        share.setActivity4Share(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @After
    public void tearDown() {
        BandActManager.instance.destroy();
        BandActManager.instance = null;
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(TheApplication.context.getPackageManager()).installPackage(info);
    }

    private static Bitmap picture() {
        // A 400x200 picture, not square, so the 100x100 thumbnail check covers a resize to a
        // square.
        return Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
    }

    private SendMessageToWX.Req lastWechatRequest() {
        // The most recent request, which the tests read after each share.
        return (SendMessageToWX.Req) wechat.sentRequests.get(wechat.sentRequests.size() - 1);
    }

    private Bundle lastQqParams() {
        return qq.sharedParams.get(qq.sharedParams.size() - 1);
    }

    @Test
    public void imageIsSavedAndSharedToEachTarget() {
        install(ShareUtils.MM_PKG);
        install(ShareUtils.QQ_PKG);

        // Type 1 saves the bitmap to a file, sends that path, and targets the session scene.
        share.shareImageToMMOrQQ(1, picture());
        SendMessageToWX.Req req = lastWechatRequest();
        String path = ((WXImageObject) req.message.mediaObject).imagePath;
        assertTrue(new File(path).exists());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        // The thumbnail is 100x100 and JPEG encoded; its first byte, 0xFF, begins the JPEG start
        // marker.
        Bitmap thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
        assertEquals(100, thumb.getWidth());
        assertEquals(100, thumb.getHeight());
        assertEquals((byte) 0xFF, req.message.thumbData[0]);
        share.shareImageToMMOrQQ(2, picture());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, lastWechatRequest().scene);

        share.shareImageToMMOrQQ(3, picture());
        // Type 3 gets the same saved path as imageLocalUrl, with req_type 5 and no cflag.
        assertEquals(path, lastQqParams().getString("imageLocalUrl"));
        assertEquals(5, lastQqParams().getInt("req_type"));
        assertFalse(lastQqParams().containsKey("cflag"));
        share.shareImageToMMOrQQ(4, picture());
        // Type 4 differs only by cflag 1.
        assertEquals(1, lastQqParams().getInt("cflag"));

        // A null bitmap sends nothing to either target, so both counts stay at two.
        share.shareImageToMMOrQQ(1, null);
        assertEquals(2, wechat.sentRequests.size());
        assertEquals(2, qq.sharedParams.size());
    }

    @Test
    public void webPageIsSharedWithItsThumbnailOnlyWhenTheImageExists() {
        install(ShareUtils.MM_PKG);
        install(ShareUtils.QQ_PKG);
        // A real image file, so that each share item's image path exists.
        String image = WebViewCapture.saveBitmap(picture(), "icon");

        for (int type = 1; type <= 4; type++) {
            ShareData item = share.assembleData(String.format(SHARE_JSON, type));
            item.setImagePath(image);
            share.setShareDataItem(item);
            // Every type succeeds while the image file exists.
            assertTrue(share.shareToMMOrQQWeb());
        }
        SendMessageToWX.Req req = (SendMessageToWX.Req) wechat.sentRequests.get(0);
        assertEquals("https://run-event.service.example/act?id=42", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("Autumn run", req.message.title);
        assertEquals("Join us", req.message.description);
        // The web share's thumbnail is PNG (0x89 begins the PNG signature), unlike the image
        // share's JPEG.
        assertEquals((byte) 0x89, req.message.thumbData[0]);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        // Loop order is types 1 to 4, so the first wechat request is type 1 (session) and the last
        // is type 2 (timeline).
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, lastWechatRequest().scene);
        Bundle qqFriend = qq.sharedParams.get(0);
        // The first bundle is type 3: req_type 1, with the share URL, title, description as
        // summary, and the local image path as imageUrl.
        assertEquals(1, qqFriend.getInt("req_type"));
        assertEquals("https://run-event.service.example/act?id=42", qqFriend.getString("targetUrl"));
        assertEquals("Autumn run", qqFriend.getString("title"));
        assertEquals("Join us", qqFriend.getString("summary"));
        assertEquals(image, qqFriend.getString("imageUrl"));
        assertFalse(qqFriend.containsKey("cflag"));
        assertEquals(1, lastQqParams().getInt("cflag"));

        ShareData missing = share.assembleData(String.format(SHARE_JSON, 1));
        // Points at a file that does not exist in the same folder.
        missing.setImagePath(new File(image).getParent() + "/none.png");
        share.setShareDataItem(missing);
        // A missing image fails, shows share_web_no_network, and sends no further request.
        assertFalse(share.shareToMMOrQQWeb());
        assertEquals(TheApplication.context.getString(R.string.share_web_no_network), ShadowToast.getTextOfLatestToast());
        assertEquals(2, wechat.sentRequests.size());
    }

    @Test
    public void missingAppOffersItsInstallFromTheStore() throws InterruptedException {
        // Each row holds a share type, a package left uninstalled, and the name of the dialog's
        // string resource.
        String[][] apps = {{"1", ShareUtils.MM_PKG, "login_download_mm"}, {"3", ShareUtils.QQ_PKG, "login_download_qq"}};
        for (String[] app : apps) {
            share.shareImageToMMOrQQ(Integer.parseInt(app[0]), picture());
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            // Looks the string up by its resource name with getIdentifier.
            int message = TheApplication.context.getResources().getIdentifier(app[2], "string", TheApplication.context.getPackageName());
            assertEquals(TheApplication.context.getString(message), shadowOf(dialog).getMessage());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Confirming the dialog is expected to request the package from the store, so the loop
            // waits up to 200 x 10 ms for it.
            for (int i = 0; i < 200 && !TMAssistantUtil.requestedPackages.contains(app[1]); i++) {
                Thread.sleep(10);
            }
            assertTrue(TMAssistantUtil.requestedPackages.contains(app[1]));
        }
        // With neither package installed, nothing is shared.
        assertTrue(wechat.sentRequests.isEmpty());
        assertTrue(qq.sharedParams.isEmpty());
    }

    @Test
    public void shareDataAndMenuAreReadFromJson() {
        ShareData data = share.assembleData(String.format(SHARE_JSON, 2));
        // The JSON string "42" becomes the number 42.
        assertEquals(42, data.getActivitiesId());
        assertEquals(2, data.getType());
        assertEquals(1, data.getShareStatus());
        assertEquals("https://run-event.service.example/i.png", data.getIconUrl());

        // An unparsable act_id gives -1 and an unparsable type gives 1; share_status is kept and a
        // missing title becomes empty.
        ShareData bad = share.assembleData("{\"act_id\":\"x\",\"type\":\"y\",\"share_status\":3}");
        assertEquals(-1, bad.getActivitiesId());
        assertEquals(1, bad.getType());
        assertEquals(3, bad.getShareStatus());
        assertEquals("", bad.getTitle());
        // Text that is not JSON gives id -1 and status 0.
        ShareData invalid = share.assembleData("not json");
        assertEquals(-1, invalid.getActivitiesId());
        assertEquals(0, invalid.getShareStatus());

        // Parsing stops at the first item missing a field. "Broken" ends the list, so the valid
        // "Late" item after it is left out and the size is 2.
        ArrayList<ActDetailMenuItem> menu = share.parseActDetailMenuInfo("[{\"title\":\"Share\",\"callback\":\"onShare\",\"icon\":\"s.png\",\"type\":1},"
                + "{\"title\":\"Quit\",\"callback\":\"onQuit\",\"icon\":\"q.png\",\"type\":2},{\"title\":\"Broken\"},"
                + "{\"title\":\"Late\",\"callback\":\"onLate\",\"icon\":\"l.png\",\"type\":3}]");
        assertEquals(2, menu.size());
        assertEquals("ActDetailMenuItem[title=Share, callback=onShare, icon=s.png, type=1]", menu.get(0).toString());
        assertEquals("ActDetailMenuItem[title=Quit, callback=onQuit, icon=q.png, type=2]", menu.get(1).toString());
        // Text that is not JSON gives an empty menu.
        assertTrue(share.parseActDetailMenuInfo("oops").isEmpty());
    }

    @Test
    public void qrImageDecodesBackAndLogoIsShrunkIntoTheCentre() throws Exception {
        // Width 240 and height 200 come back as the bitmap size, and zxing decodes its pixels to
        // the same text.
        Bitmap qr = share.generateBitmap("https://run-event.service.example/act?id=7", 240, 200);
        assertEquals(240, qr.getWidth());
        assertEquals(200, qr.getHeight());
        int[] pixels = new int[240 * 200];
        qr.getPixels(pixels, 0, 240, 0, 0, 240, 200);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(240, 200, pixels)));
        assertEquals("https://run-event.service.example/act?id=7", new QRCodeReader().decode(binary).getText());

        Bitmap withLogo = share.addLogo(Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888),
                Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        assertEquals(500, withLogo.getWidth());
        // The 300x300 logo is drawn at (100,100), which centres it in 500 ((500-300)/2 = 100), and
        // is scaled by 0.25.
        assertTrue(shadowOf(withLogo).getDescription().contains("Bitmap (300 x 300) at (100,100) scaled by (0.25,0.25)"));

        byte[] png = ShareUtils.bmpToByteArray(picture(), false, true);
        byte[] jpeg = ShareUtils.bmpToByteArray(picture(), false, false);
        // The third argument chooses the format: true gives the PNG signature 0x89 "P" "N" "G",
        // and false the JPEG start marker 0xFF 0xD8.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(jpeg, 2));
    }
}
