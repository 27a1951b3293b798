/*
 * Runs the QR scan loop between the main thread and a background decode thread. A restart_preview
 * message asks CameraManager for one preview frame. The frame callback takes the frame size and
 * the activity's crop rectangle and posts the decode to the decode thread. A successful decode
 * posts the text back for onScanResult, and a failed one sends restart_preview again, so each
 * request leads to one frame and one decode. MSG_OPEN_URL opens the page with the saved URL
 * parameters, and quitSynchronously stops the loop.
 */
package com.alvalin.devicemanager.band.activities.qrscan.decode;

import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.alvalin.devicemanager.band.activities.R;
import com.alvalin.devicemanager.band.activities.activitiy.FindOrCreateActivitiesActivity;
import com.alvalin.devicemanager.band.activities.qrscan.CaptureActivity;
import com.alvalin.devicemanager.band.activities.qrscan.camera.CameraManager;
import com.alvalin.devicemanager.band.util.PreferenceUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import qrom.component.log.QRomLog;

/**
 * The scanner's message loop on the main thread. Preview frames are decoded one at a time on the
 * "decode" thread, inside the activity's crop area: a decoded text goes to onScanResult, a frame
 * without a code asks for the next frame.
 */
public final class CaptureActivityHandler extends Handler {
    private static final String TAG = "CaptureActivityHandler";
    public static final int MSG_OPEN_URL = 1000;

    private final CaptureActivity activity;
    /**
     * Rotating and decoding run on this thread, not on the main looper. It starts in the
     * constructor and quits in quitSynchronously.
     */
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    private final QRCodeReader reader = new QRCodeReader();
    /**
     * Checked before a frame is requested and before a result is delivered. Once it is false,
     * later frames and results are dropped.
     */
    private boolean running;

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(final byte[] data, Camera camera) {
            // These values are read when the frame arrives and captured as finals, so the decode
            // uses the crop as it was for this frame.
            final Point resolution = CameraManager.get().getCameraResolution();
            final int left = activity.getCropLeft();
            final int top = activity.getCropTop();
            final int width = activity.getCropWidth();
            final int height = activity.getCropHeight();
            decodeHandler.post(new Runnable() {
                @Override
                public void run() {
                    decode(data, resolution.x, resolution.y, left, top, width, height);
                }
            });
        }
    };

    /**
     * Order matters here. The thread must start before its looper is taken. The preview must run
     * before restart_preview asks for a frame, because requestPreviewFrame does nothing while the
     * camera is not previewing.
     */
    public CaptureActivityHandler(CaptureActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        CameraManager.get().startPreview();
        reset();
        sendEmptyMessage(R.id.restart_preview);
    }

    /** Scanning goes on again, after the camera was closed and opened. */
    public void reset() {
        running = true;
    }

    /**
     * The crop area was measured on the portrait screen while the frame is landscape, so the
     * frame's luminance plane is turned a quarter clockwise before the crop is cut from it.
     */
    private void decode(byte[] data, int frameWidth, int frameHeight, int left, int top, int width, int height) {
        // Rotation trace for a 4 x 2 frame: pixel (x=0, y=0) goes to index 0*2+2-0-1 = 1, and
        // pixel (x=3, y=1) goes to 3*2+2-1-1 = 6. The rotated plane is therefore frameHeight wide
        // and frameWidth tall. Only the first frameWidth*frameHeight bytes of data are read.
        byte[] rotated = new byte[frameWidth * frameHeight];
        for (int y = 0; y < frameHeight; y++) {
            for (int x = 0; x < frameWidth; x++) {
                rotated[x * frameHeight + frameHeight - y - 1] = data[y * frameWidth + x];
            }
        }
        // Width and height are swapped to match the rotated plane. The crop rectangle must fit
        // inside that frameHeight x frameWidth plane, and false means no horizontal mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, frameHeight, frameWidth,
                left, top, width, height, false);
        try {
            final String text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            // The result is handed back to the main thread and delivered only if scanning is still
            // running. A code decoded after quitSynchronously is dropped.
            post(new Runnable() {
                @Override
                public void run() {
                    if (running) {
                        activity.onScanResult(text);
                    }
                }
            });
        } catch (ReaderException e) {
            // No code was found in this frame, so the next frame is requested. This keeps the loop
            // going until a code is read or scanning stops.
            sendEmptyMessage(R.id.restart_preview);
        } finally {
            // Runs after every attempt, whether it succeeded or failed, so no reader state carries
            // over to the next frame.
            reader.reset();
        }
    }

    @Override
    public void handleMessage(Message message) {
        // Frames are requested only while running, so a restart_preview that arrives after
        // quitSynchronously does nothing.
        if (message.what == R.id.restart_preview) {
            if (running) {
                CameraManager.get().requestPreviewFrame(previewCallback);
            }
        } else if (message.what == R.id.get_json) {
            activity.dispatchResult(message);
        } else if (message.what == MSG_OPEN_URL) {
            QRomLog.d(TAG, "open " + message.obj);
            // message.obj must be a String, or the cast throws. The saved urlParam preference
            // becomes the page's query, and an empty preference leaves the URL as it is.
            Intent intent = new Intent(activity, FindOrCreateActivitiesActivity.class);
            intent.putExtra("url", (String) message.obj);
            intent.putExtra("param", PreferenceUtils.getString(activity, "urlParam", ""));
            activity.startActivity(intent);
            // The scanner finishes once the page has started, so going back from the page does not
            // return to the scanner.
            activity.finish();
        }
    }

    /** Stops scanning and waits for the decode thread to end. */
    public void quitSynchronously() {
        // Cleared first, so a result posted by a decode still in progress is dropped.
        running = false;
        CameraManager.get().stopPreview();
        // quit drops decode tasks that have not started yet. join waits at most 500 ms for one
        // that is running, and an interrupt is flagged again on the thread instead of being
        // swallowed.
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Removed after the join, so a restart_preview sent by a decode that finished in the
        // meantime is removed too.
        removeMessages(R.id.restart_preview);
        removeMessages(R.id.get_json);
        removeMessages(MSG_OPEN_URL);
    }
}
