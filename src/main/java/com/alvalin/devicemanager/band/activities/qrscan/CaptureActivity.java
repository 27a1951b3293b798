/*
 * Runs a QR scan screen: a camera preview with a crop frame and an animated scan line, plus a
 * gallery button that decodes a picked image with ZXing. initCamera opens the camera, maps the
 * crop layout into camera coordinates and drives CaptureActivityHandler through restart_preview
 * messages. Gallery images are decoded on a worker thread and posted to mainHandler, which passes
 * the text to showResult. showResult forwards a URL on an accepted host to the handler as
 * MSG_OPEN_URL; otherwise it shows a toast and restarts the preview after 5 s. onResume opens the
 * camera and sets up the beep, onStop closes the camera, and onDestroy stops the timer, handler
 * and player.
 */
package com.alvalin.devicemanager.band.activities.qrscan;

import android.app.TwsActivity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.alvalin.devicemanager.band.activities.R;
import com.alvalin.devicemanager.band.activities.utils.ImagePathResolver;
import com.alvalin.devicemanager.band.activities.qrscan.camera.CameraManager;
import com.alvalin.devicemanager.band.activities.qrscan.decode.CaptureActivityHandler;
import com.alvalin.devicemanager.band.activities.qrscan.decode.InactivityTimer;
import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.WatchDeviceInfo;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;
import com.tencent.tws.util.DensityUtils;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;

import qrom.component.log.QRomLog;

/**
 * Scans QR codes from the camera preview or from an image picked from the gallery.
 */
public class CaptureActivity extends TwsActivity implements Handler.Callback,
		SurfaceHolder.Callback, View.OnClickListener {
	private static String TAG = CaptureActivity.class.getSimpleName();

	private CaptureActivityHandler handler;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;

	// crop area of the scan frame in camera preview coordinates
	private int cropLeft = 0;
	private int cropTop = 0;
	private int cropWidth = 0;
	private int cropHeight = 0;

	private SurfaceView surfaceView;

	private RelativeLayout containerLayout = null;
	private RelativeLayout cropLayout = null;

	/**
	 * The only message code mainHandler acts on; the message carries the decoded text of a gallery
	 * image.
	 */
	private final int scanFlag = 0;
	/**
	 * Set when surfaceCreated opens the camera and cleared in surfaceDestroyed, so a new surface
	 * opens the camera again.
	 */
	private boolean cameraInitialized;
	private String photoPath = null;
	/**
	 * Created during construction on the main thread, so it runs on the main looper with
	 * handleMessage below as its callback.
	 */
	private Handler mainHandler = new Handler(this);
	boolean scanEnabled = true;

	/**
	 * Container size, read in initCamera when none is cached yet or when a measured non-zero width
	 * differs from the cached one; the height is always read together with the width.
	 */
	private int containerWidth;
	private int containerHeight;
	public int getCropLeft() {
		return cropLeft;
	}

	public void setCropLeft(int cropLeft) {
		this.cropLeft = cropLeft;
	}

	public int getCropTop() {
		return cropTop;
	}

	public void setCropTop(int cropTop) {
		this.cropTop = cropTop;
	}

	public int getCropWidth() {
		return cropWidth;
	}

	public void setCropWidth(int cropWidth) {
		this.cropWidth = cropWidth;
	}

	public int getCropHeight() {
		return cropHeight;
	}

	public void setCropHeight(int cropHeight) {
		this.cropHeight = cropHeight;
	}

	/**
	 * Restarts the preview immediately, unlike the 5 s delay that follows a failed scan.
	 */
	public void showDownloadError() {
		handler.sendEmptyMessage(R.id.restart_preview);

		Toast.makeText(getApplicationContext(),
				R.string.scan_download_info_error, Toast.LENGTH_SHORT).show();
	}

	public Handler getHandler() {
		return handler;
	}

	/**
	 * An IOException or RuntimeException while opening makes the method return early, leaving the
	 * crop values and the handler as they were.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
			// Before layout, getWidth returns 0. A zero cached width is always replaced, and a
			// cached width is also replaced by any non-zero measured width that differs from it.
			if (containerWidth == 0 || (containerLayout.getWidth() > 0 && containerLayout.getWidth() != containerWidth)){
				containerWidth = containerLayout.getWidth();
				containerHeight = containerLayout.getHeight();
				
			}
			
			QRomLog.d(TAG, "mContainerWidth " + containerWidth + " mContainerHeight " + containerHeight);
			// 调整crop area
			Point cameraResolution = CameraManager.get().getCameraResolution();
			// 按比例算
			int x = cameraResolution.y;
			int y = cameraResolution.x;

			int left = x * cropLayout.getLeft() / containerWidth;
			int top = y * cropLayout.getTop() / containerHeight;
			
			int width = x * cropLayout.getWidth() / containerWidth;
			int height = y * cropLayout.getHeight() / containerHeight;
			
			setCropLeft(left);
			setCropTop(top);
			setCropWidth(width);
			setCropHeight(height);
		} catch (IOException ioe) {
			QRomLog.e(TAG, "initCamera", ioe);
			return;
		} catch (RuntimeException e) {
			QRomLog.e(TAG, "initCamera", e);
			return;
		}
		// The first successful open creates the handler. Later opens restart the preview, reset
		// the handler and replace any queued restart with one immediate restart_preview.
		if (handler == null) {
			handler = new CaptureActivityHandler(this);
		} else {
			CameraManager.get().startPreview();
			handler.reset();
			handler.removeMessages(R.id.restart_preview);
			handler.sendEmptyMessage(R.id.restart_preview);
		}
	}

	/**
	 * Called again from onResume and onActivityResult, so the toggle's text, padding and click
	 * listener are reapplied each time; a click goes to onClick.
	 */
	private void setupActionBar() {
		ActionBar actionBar = this.getTwsActionBar();
		String title = getResources()
				.getString(R.string.scan_actionbar_title);
		actionBar.setTitle(title);

		ToggleButton menuToggle = (ToggleButton) actionBar
				.getMultiChoiceView(false);
		int rightPadding = DensityUtils.dip2px(CaptureActivity.this, 20);
		menuToggle.setPadding(0, 0, rightPadding, 0);
		
		menuToggle.setText(getString(R.string.scan_gallery));
		menuToggle.setTextOn(getString(R.string.scan_gallery));
		menuToggle.setTextOff(getString(R.string.scan_gallery));
		
		menuToggle.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every click, whatever the view, opens the image picker with request code 0, which
		// onActivityResult handles.
		Intent innerIntent = new Intent(Intent.ACTION_PICK, null);
		innerIntent.setDataAndType(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(innerIntent, 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupActionBar();
		setContentView(R.layout.activity_qr_scan);
		
		// 初始化 CameraManager
		CameraManager.init(getApplication());
		cameraInitialized = false;
		
		inactivityTimer = new InactivityTimer(this);

		containerLayout = (RelativeLayout) findViewById(R.id.capture_containter);
		cropLayout = (RelativeLayout) findViewById(R.id.capture_crop_layout);
		surfaceView = (SurfaceView) findViewById(R.id.capture_preview);

		ImageView scanImage = (ImageView) findViewById(R.id.capture_scan_line);
		// Stretches the scan line's height from 0 to full over 2 s and restarts without end.
		ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);

		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.RESTART);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(2000);
		scanImage.startAnimation(animation);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		setupActionBar();
		// Cancelled picks and request codes other than 0 are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 0:
					if (intent != null && intent.getData() != null) {
						photoPath = ImagePathResolver.getPath(this, intent.getData());
						
						QRomLog.d(TAG, "onActivityResult mPhotoPath:" + photoPath);
						// Decoding reads and scales the file, so it runs on a new thread. The
						// text, or an empty string when nothing decodes, returns to the main
						// thread as a scanFlag message.
						new Thread(new Runnable() {
							@Override
							public void run() {
								Result result = decodeImageFile(photoPath);
								String resultString = result == null ? "" : result.getText();
								QRomLog.d(TAG, "onActivityResult resultString:" + resultString);
								Message msg = new Message();
								msg.what = scanFlag;
								msg.obj = resultString;
								mainHandler.sendMessage(msg);
							}
						}).start();
					}
					break;
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		QRomLog.d(TAG, "onDestroy");

		inactivityTimer.shutdown();
		if (mainHandler != null) {
			// Drops a pending gallery result so that showResult does not run after destruction.
			mainHandler.removeMessages(scanFlag);
		}
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onResume() {
		super.onResume();
		QRomLog.d(TAG, "onResume4");
		setupActionBar();

		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		QRomLog.d(TAG, "onResume:" + cameraInitialized);
		// Opens the camera on every resume, before the surface callback is added.
		initCamera(surfaceHolder);
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// The beep plays only in normal ringer mode; silent and vibrate modes turn it off for this
		// resume. Vibration is always enabled.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeep();
		fetchWatchVersion();
		vibrate = true;
		
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Releases the camera on stop; onResume opens it again.
		CameraManager.get().closeDriver();
	}

	@Override
	public boolean handleMessage(Message message) {
		switch (message.what) {
			case scanFlag:
				showResult(message);
				break;
			default:
				break;
		}
		// Returning false lets the Handler's own handleMessage run as well, which does nothing for
		// a plain Handler.
		return false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		QRomLog.d(TAG, "surfaceChanged:" + format + "," + width + "," + height);
		try {
			// Starts or restarts the preview on each surface change; a RuntimeException is only
			// logged.
			CameraManager.get().startPreview();
		} catch (RuntimeException e) {
			QRomLog.e(TAG, "surfaceChanged", e);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		QRomLog.d(TAG, "surfaceCreated：" + holder);
		// Only the first surfaceCreated after construction or after surfaceDestroyed opens the
		// camera.
		if (!cameraInitialized) {
			cameraInitialized = true;
			initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		QRomLog.d(TAG, "surfaceDestroyed");
		cameraInitialized = false;
	}

	/**
	 * When the beep has finished playing, rewind to queue up another one.
	 */
	private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			mp.seekTo(0);
		}
	};

	/**
	 * Shows the scan result carried by the message.
	 */
	public void dispatchResult(Message message) {
		showResult(message);
	}
	
	int lastLeft = -1, lastTop = -1;
	int lastCode = -1;
	/**
	 * Stays -1 unless fetchWatchVersion can parse the connected watch's version as an integer.
	 */
	int watchVersion = -1;

	/**
	 * Marks activity on the inactivity timer, beeps and vibrates, then passes the text on through
	 * requestJson.
	 */
	public void onScanResult(String scanResultData) {
		/** 每次识别完成后，可以播放声音的提醒*/
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		
		requestJson(scanResultData);
	}
	public void requestJson(final String json){
			// The new thread only posts R.id.get_json, with the text as obj, to the decode
			// handler.
			new Thread(new Runnable() {

				@Override
				public void run() {
					Message msg = new Message();
					msg.what = R.id.get_json;
					msg.obj = json;
					handler.sendMessage(msg);
				}
			}).start();
	}

	public void showResult(Message message) {
		String scanResultData =  (String) message.obj;
		QRomLog.d(TAG, "showResult:" + scanResultData);
		QRomLog.d(TAG, "showResult handler:" + handler);

		// Empty text, text that is not an accepted scan URL, and an accepted URL while there is no
		// decode handler (the camera did not open) all show the same toast, and scanning retries
		// after 5 s where there is one. Other accepted URLs go to the decode handler as MSG_OPEN_URL.
		if (TextUtils.isEmpty(scanResultData)) {
			Toast.makeText(GlobalObj.g_appContext, 
					getResources().getString(R.string.scan_cannot_decode),
					Toast.LENGTH_LONG).show();
			restartPreviewDelayed();
		} else if (isValidScanUrl(scanResultData) && handler != null) {
			handler.sendMessage(handler.obtainMessage(
					CaptureActivityHandler.MSG_OPEN_URL, scanResultData));
		} else {
			Toast.makeText(GlobalObj.g_appContext, 
					getResources().getString(R.string.scan_cannot_decode),
					Toast.LENGTH_LONG).show();
			restartPreviewDelayed();
		}
	}
	
	private boolean isValidScanUrl(String url) {
		// Only the host is checked. The text is trimmed and parsed, and the host is lower-cased
		// with the US locale so that letter case cannot change the match. Text with no host, such
		// as plain words, is rejected.
		String host = Uri.parse(url.trim()).getHost();
		if (TextUtils.isEmpty(host)) {
			return false;
		}
		host = host.toLowerCase(Locale.US);
		return isHostOf(host, "run-event.service.example") || isHostOf(host, "run-event.preview.example");
	}

	private static boolean isHostOf(String host, String domain) {
		// Matches the domain itself or any subdomain; the leading dot prevents partial matches.
		// For domain a.example, host b.a.example matches but host ba.example does not.
		return host.equals(domain) || host.endsWith("." + domain);
	}

	private void initBeep() {
		// Created at most once per activity while beeps are on. An IOException during loading
		// leaves mediaPlayer null, so the beep is skipped.
		if (playBeep && mediaPlayer == null) {
			// Lets the hardware volume keys control the music stream that the beep plays on.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepCompletionListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(0.50f, 0.50f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
	}

	private static final long VIBRATE_DURATION = 200L;

	private void playBeepAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	private void restartPreviewDelayed() {
		// With no handler (the camera did not open), the preview is not restarted.
		if (handler != null) {
			handler.sendEmptyMessageDelayed(R.id.restart_preview, 5000);
		}

	}

	private void fetchWatchVersion() {
		// If there is no device info, or the version string is not an integer, watchVersion keeps
		// its value.
		Device device = DevMgr.getInstance().connectedDev();
		WatchDeviceInfo watchInfo = WatchDeviceInfoHelper.getInstance()
				.getWatchDeviceInfo(device);
		if (watchInfo != null) {
			String version = watchInfo.m_strTosVer;
			try {
				watchVersion = Integer.parseInt(version);
			} catch (Exception e) {
				QRomLog.e(TAG, "getWatchVersion error");
			}
		}
		QRomLog.w(TAG, "getWatchVersion " + watchVersion);
	}

	/**
	 * Returns null for an empty path or when no QR code decodes; ZXing exceptions are printed, not
	 * thrown.
	 */
	public Result decodeImageFile(String photoPath) {
		if (TextUtils.isEmpty(photoPath)) {
			return null;
		}
		Hashtable<DecodeHintType,String> hints=new Hashtable<DecodeHintType,String>();
		hints.put(DecodeHintType.CHARACTER_SET,"UTF8");
		
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the bounds. The second pass decodes with a sample size of
        // height / 200 truncated. For example, a 4000 px tall image gives 20, which the decoder
        // rounds down to 16, for about 250 px. Heights under 400 px give 0 or 1 and decode at full
        // size.
        options.inJustDecodeBounds = true;
        Bitmap scanBitmap = BitmapFactory.decodeFile(photoPath,options);
        options.inJustDecodeBounds = false; 
        int sampleSize = (int) (options.outHeight / (float) 200);
        if (sampleSize <= 0)
            sampleSize = 1;
        options.inSampleSize = sampleSize;
        scanBitmap = BitmapFactory.decodeFile(photoPath,options);
        
        GlobalLuminanceSource source = new GlobalLuminanceSource(scanBitmap);
        BinaryBitmap binaryBitmap  = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader qrCodeReader = new QRCodeReader();
        
        try {
            return qrCodeReader.decode(binaryBitmap,hints);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        return null;
    }
	
	
}
