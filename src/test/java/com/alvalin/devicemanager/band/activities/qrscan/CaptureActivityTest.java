/*
 * Tests CaptureActivity's QR scanning from camera preview frames and from picked pictures, and its
 * domain check on decoded text. setUp gives media players a playable media info, records every
 * ShadowMediaPlayer, stores a urlParam preference, sets the activity up and fires surfaceCreated
 * on the preview's surface holder so that CameraManager holds an open camera. Frames and pictures
 * are built with zxing's QRCodeWriter, and results are awaited by polling with sleeps and looper
 * idles. Accepted text finishes the activity and starts FindOrCreateActivitiesActivity with the
 * url and the stored param. Rejected text shows the scan_cannot_decode toast and scanning goes on.
 */
package com.alvalin.devicemanager.band.activities.qrscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alvalin.devicemanager.band.activities.R;
import com.alvalin.devicemanager.band.activities.TheApplication;
import com.alvalin.devicemanager.band.activities.activitiy.FindOrCreateActivitiesActivity;
import com.alvalin.devicemanager.band.activities.bandact.BandActManager;
import com.alvalin.devicemanager.band.activities.qrscan.camera.CameraManager;
import com.alvalin.devicemanager.band.util.PreferenceUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
    /**
     * The event page URL that an accepted scan is expected to open.
     */
    private static final String EVENT_URL = "https://run-event.service.example/act?id=7";
    /**
     * Every MediaPlayer created during the test, in creation order; players.get(0) must be STARTED
     * after a successful scan.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private ActivityController<CaptureActivity> controller;
    private CaptureActivity activity;

    @Before
    public void setUp() {
        // Any data source gets a 100 ms duration and no preparation delay, so preparing a player
        // does not fail.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // CaptureActivity is expected to pass this stored value on as the "param" extra.
        PreferenceUtils.putString(TheApplication.context, "urlParam", "uin=1&sign=s&pass_ticket=t");
        controller = Robolectric.buildActivity(CaptureActivity.class).setup();
        activity = controller.get();
        // Robolectric never creates the surface by itself, so each registered callback is told
        // surfaceCreated here.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) activity.findViewById(R.id.capture_preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Runs the activity through its full shutdown before the shared manager is destroyed.
        controller.pause().stop().destroy();
        BandActManager.instance.destroy();
        BandActManager.instance = null;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 passes, 10 ms apart. It returns without failing, so callers assert the
        // condition afterwards.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Camera camera() throws Exception {
        // Reads CameraManager's private camera field by reflection so tests can reach its shadow.
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(CameraManager.get());
    }

    /** A 640x480 NV21 preview frame with the text's QR code in its middle (none for null). */
    private static byte[] frame(String text) throws Exception {
        // NV21 size is 640*480 luma bytes plus half as many chroma bytes, 460800 in all. The 0xFF
        // fill makes the luma plane white.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 0xFF);
        if (text != null) {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            for (int y = 0; y < 200; y++) {
                for (int x = 0; x < 200; x++) {
                    if (code.get(x, y)) {
                        // Dark modules are written into the luma plane only, offset so the
                        // 200-pixel code is centred: (640-200)/2 = 220 across and (480-200)/2 =
                        // 140 down.
                        frame[(140 + y) * 640 + 220 + x] = 0;
                    }
                }
            }
        }
        return frame;
    }

    private File picture(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        int[] pixels = new int[300 * 300];
        for (int i = 0; i < pixels.length; i++) {
            // Row-major: pixel i is column i % 300 and row i / 300, opaque black for a set module
            // and opaque white otherwise.
            pixels[i] = code.get(i % 300, i / 300) ? 0xFF000000 : 0xFFFFFFFF;
        }
        // A file in the app's files dir, so a file Uri can point at it; every call overwrites the
        // same name.
        File file = new File(activity.getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, 300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private void assertOpensTheEventPage() throws InterruptedException {
        // Waits for the activity to finish, which only an accepted result does.
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindOrCreateActivitiesActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(EVENT_URL, page.getStringExtra("url"));
        assertEquals("uin=1&sign=s&pass_ticket=t", page.getStringExtra("param"));
    }

    private void assertRejected() throws InterruptedException {
        String cannotDecode = activity.getString(R.string.scan_cannot_decode);
        await(() -> cannotDecode.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(cannotDecode, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cameraFrameWithAnEventCodeBeepsVibratesAndOpensThePage() throws Exception {
        // A frame without a code must not finish the activity; the 300 ms sleep gives decoding
        // time to complete first.
        shadowOf(camera()).invokePreviewCallback(frame(null));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        shadowOf(camera()).invokePreviewCallback(frame(EVENT_URL));

        assertOpensTheEventPage();
        // Success starts the first media player and vibrates for 200 ms.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals(200L, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void codeOfAnotherSiteIsRejectedAndScanningGoesOn() throws Exception {
        shadowOf(camera()).invokePreviewCallback(frame("https://evil.example/x"));
        assertRejected();

        // Scanning goes on after a rejection: five idle seconds later, a frame with the event code
        // still opens the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        shadowOf(camera()).invokePreviewCallback(frame(EVENT_URL));
        assertOpensTheEventPage();
    }

    @Test
    public void pickedPictureIsDecodedFromAFileOrContentUri() throws Exception {
        // The action bar's multi-choice view starts an image pick.
        activity.getTwsActionBar().getMultiChoiceView(false).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        // A file Uri whose code holds plain text, not a URL, is rejected.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("plain text"))));
        assertRejected();

        final String path = picture(EVENT_URL).getAbsolutePath();
        // For a content Uri, the activity is expected to read the DATA column and decode the file
        // at that path. The cursor maps DATA to index 0 and returns the event picture's path for
        // any column.
        Uri content = Uri.parse("content://com.example.gallery/images/7");
        shadowOf(activity.getContentResolver()).setCursor(content, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndexOrThrow(String column) {
                return MediaStore.Images.Media.DATA.equals(column) ? 0 : -1;
            }

            @Override
            public String getString(int column) {
                return path;
            }

            @Override
            public void close() {
            }
        });
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(content));
        assertOpensTheEventPage();
    }

    @Test
    public void pickedEventPictureWithoutADecodeHandlerIsRejected() throws Exception {
        // Not yet laid out, the preview container measures 0, so initCamera makes no decode handler.
        ActivityController<CaptureActivity> unlaid = Robolectric.buildActivity(CaptureActivity.class).create().start().resume();
        // Rebinds activity so the assert helpers check this instance; tearDown still shuts down
        // the controller from setUp.
        activity = unlaid.get();
        activity.getTwsActionBar().getMultiChoiceView(false).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(EVENT_URL))));
        assertRejected();
        unlaid.pause().stop().destroy();
    }

    @Test
    public void idleScannerFinishesAndStopCloseTheCamera() throws Exception {
        Camera first = camera();
        controller.pause().stop();
        // Stopping releases the camera, and a restart opens a different one.
        assertTrue(shadowOf(first).isReleased());
        controller.restart().resume();
        assertFalse(camera() == null || camera() == first);

        // Five idle minutes on the looper are expected to finish an unused scanner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyTheEventDomainsAndTheirSubdomainsAreAccepted() throws Exception {
        // The rejected texts are: another host; a host that only ends with the event host's name,
        // with no dot before it; the event host used as the prefix of another host; and an address
        // with no scheme.
        String[] rejected = {"https://evil.example/x", "https://xrun-event.service.example/a",
                "https://run-event.service.example.evil.example/a", "run-event.service.example/act"};
        for (String text : rejected) {
            ShadowToast.reset();
            // Calls showResult directly with the text as obj, without going through the camera.
            activity.showResult(Message.obtain(null, 0, text));
            assertEquals(text, activity.getString(R.string.scan_cannot_decode), ShadowToast.getTextOfLatestToast());
        }
        // A scheme and host in upper case, on a subdomain of another accepted domain, is still
        // accepted, so the check ignores case and allows subdomains.
        activity.showResult(Message.obtain(null, 0, "HTTPS://A.RUN-EVENT.PREVIEW.EXAMPLE/act?id=7"));
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
