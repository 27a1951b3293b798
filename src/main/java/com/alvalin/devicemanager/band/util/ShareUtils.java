/*
 * Shares content from the band app to WeChat and QQ, and supplies the helpers for it: bitmap
 * encoding, logo overlay, QR code drawing, and parsing of share and menu JSON. Callers get the
 * process-wide instance from getInstance and then set the activity with setActivity4Share, which
 * the install dialogs and QQ sharing need. For web sharing they also set the ShareData with
 * setShareDataItem before calling shareToMMOrQQWeb. Both share entry points map type 1 to 4 onto
 * WeChat chat, WeChat timeline, QQ chat or Qzone. Each target method checks that the client app
 * and the image file exist before it sends anything.
 */
package com.alvalin.devicemanager.band.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.alvalin.devicemanager.band.activities.R;
import com.alvalin.devicemanager.band.activities.menu.ActDetailMenuItem;
import com.alvalin.devicemanager.band.activities.share.ShareData;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.download.store.TMAssistantUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import qrom.component.log.QRomLog;

public class ShareUtils {
	private static final String TAG = "ShareUtils";
	
	public static final String QQAPP_ID = "YOUR_QQ_APP_ID";
	public static final String QQ_PKG = "com.tencent.mobileqq";
	public static final String MM_PKG = "com.tencent.mm";
	
	private int mType = 0;
	
	private Tencent mTencent;
	private IWXAPI mApi;
	/**
	 * Thumbnail edge in pixels. Images are scaled to 100x100 whatever their aspect ratio before
	 * the thumbnail goes to WeChat.
	 */
	private final int THUMB_SIZE = 100;
	
	/**
	 * Guard and holder for the lazily created singleton returned by getInstance.
	 */
	private static Object g_lock = new Object();
	private static ShareUtils g_instance = null;
	
	private Context mContext;
	/**
	 * Read only by shareToMMOrQQWeb, which needs it set first through setShareDataItem.
	 */
	private ShareData mItem;
	/**
	 * Hosts the install dialogs and is passed to QQ as the calling activity. It stays null until
	 * setActivity4Share is called.
	 */
	private Activity mActivity;
	
	public ShareUtils(Context context){
		super();
		this.mContext = context;
	}
	
	/**
	 * Compresses the bitmap at quality 100 to PNG or JPEG and returns the encoded bytes; PNG
	 * ignores the quality value. With needRecycle set, the source bitmap is recycled after
	 * encoding, so the caller must not draw it afterwards.
	 */
	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle, boolean isPNG) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		if (isPNG) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		} else {
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
		}
	
		if (needRecycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			// Closing a ByteArrayOutputStream has no effect, and the bytes have already been
			// copied out.
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * Builds the request id from an optional prefix followed by the current millisecond count, so
	 * "img" gives img plus the digits. Two calls with the same prefix in the same millisecond
	 * produce the same id.
	 */
	private String buildTransaction(final String type) {
		long curTm = System.currentTimeMillis();
		return (type == null) ? String.valueOf(curTm) : type + String.valueOf(curTm);
	}
	
	/**
	 * Double-checked creation. The context from the first call is kept for the life of the
	 * process, and contexts passed on later calls are ignored.
	 */
	public static ShareUtils getInstance(Context context) {
		if (g_instance == null) {
			synchronized (g_lock) {
				if (g_instance == null) {
					g_instance = new ShareUtils(context);
				}
			}
		}
		return g_instance;
	}
	
	/**
	 * 分享图片到QQ
	 * @param imgPath 图片路径
	 * @param isTimelineCb 是否分享到空间
	 */
	private void onClickShareQQ(String imgPath, boolean isTimelineCb){
		// The checks run in order: a missing QQ shows the install dialog, a missing file shows a
		// toast, and otherwise the share is sent.
		if ( !PackageUtils.isAppInstalled(mContext, QQ_PKG) ){
			//show QQ install dialog
			QRomLog.e(TAG, "QQ is not installed, show dialog!");
			showQQInstallDialog();
		} else if ( !new File(imgPath).exists() ) {
			Toast.makeText(mContext, mContext.getString(R.string.send_img_file_not_exist), Toast.LENGTH_LONG).show();
		} else {
			String appName = mContext.getResources().getString(R.string.app_title);
			Bundle params = new Bundle();
			params.putString("imageLocalUrl", imgPath);  //分享的图片URL
			params.putString("appName", appName);
			params.putInt("req_type", 5); //分享类型
			if (isTimelineCb) {
				params.putInt("cflag", 1);  //分享到空间
			}
			mTencent = AccountManager.getInstance().getTencentApi();
			// mActivity must already be set through setActivity4Share, because it is passed to
			// shareToQQ as the caller.
			mTencent.shareToQQ(mActivity, params, new QQShareListener());
		}
	}
	
	/**
	 * 分享网页到QQ/空间
	 * @param imgpath
	 * @param url
	 * @param isTimelineCb
	 * @param title
	 * @param desc
	 * @return：false:失败，true:成功
	 */
	private boolean onClickShareQQ4Web(String imgpath, String url, boolean isTimelineCb, String title, String desc){
		// Returns true only when the share request was issued. A missing image shows the
		// no-network message instead of the file-missing message used for image shares.
		boolean ret = false;
		if ( !PackageUtils.isAppInstalled(mContext, QQ_PKG) ){
			//show QQ install dialog
			QRomLog.e(TAG, "QQ is not installed, show dialog!");
			showQQInstallDialog();
		} else if ( !new File(imgpath).exists() ) {
			Toast.makeText(mContext, mContext.getString(R.string.share_web_no_network), Toast.LENGTH_LONG).show();
		} else {
			ret = true;
			String appName = mContext.getResources().getString(R.string.app_name);
			Bundle params = new Bundle();
			params.putInt("req_type", 1);
			params.putString("title", title);
			params.putString("summary", desc);
			params.putString("targetUrl", url);
			// The local image path is passed under the imageUrl key.
			params.putString("imageUrl", imgpath);
			params.putString("appName", appName);
			if (isTimelineCb) {
				params.putInt("cflag", 1);  //分享到空间
			}
			mTencent = AccountManager.getInstance().getTencentApi();
			mTencent.shareToQQ(mActivity, params, new QQShareListener());
		}

		return ret;
	}
	
	/**
	 * 分享到朋友或朋友圈
	 * @param filename 文件名
	 * @param isTimelineCb 是否分享到朋友圈
	 */
	private void onClickWechatFriend(String filename, boolean isTimelineCb){
		// Follows the same order of checks as onClickShareQQ, using the WeChat package and install
		// dialog.
		if ( !PackageUtils.isAppInstalled(mContext, MM_PKG) ){
			//show WeChat install dialog
			QRomLog.e(TAG, "wechat is not installed, show dialog!");
			showWeChatInstallDialog();
		} else if ( !new File(filename).exists() ) {
			Toast.makeText(mContext, mContext.getString(R.string.send_img_file_not_exist), Toast.LENGTH_LONG).show();
		} else {
			WXImageObject imgObj = new WXImageObject();
			imgObj.setImagePath(filename);
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;
			// The file is decoded in full and then scaled to a 100x100 thumbnail encoded as JPEG
			// for thumbData, while the image itself is sent by path in imgObj.
			Bitmap bitmap = BitmapFactory.decodeFile(filename);
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
			msg.thumbData = bmpToByteArray(thumbBmp, false, false);
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("img");
			req.message = msg;
			// isTimelineCb selects the WeChat timeline scene; otherwise the share goes to a chat
			// session.
			req.scene = isTimelineCb ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
			mApi = AccountManager.getInstance().getWXApi();
			mApi.sendReq(req);		
			// Recycling waits until the thumbnail has been encoded. bmpToByteArray was called with
			// needRecycle false, so these two calls free both bitmaps.
			bitmap.recycle();
			thumbBmp.recycle();
		}
	}
	
	/**
	 * 分享网页到朋友或朋友圈
	 * @param imagePath
	 * @param url
	 * @param isTimelineCb
	 * @param title
	 * @param description
	 * @return：false:失败，true:成功
	 */
	private boolean onClickWechatFriend4Web(String imagePath, String url, boolean isTimelineCb, String title, String description){
		boolean ret = false;
		if ( !PackageUtils.isAppInstalled(mContext, MM_PKG) ){
			//show WeChat install dialog
			QRomLog.e(TAG, "wechat is not installed, show dialog!");
			showWeChatInstallDialog();
		} else if ( !new File(imagePath).exists() ) {
			Toast.makeText(mContext, mContext.getString(R.string.share_web_no_network), Toast.LENGTH_LONG).show();
		} else {
			ret = true;
			WXWebpageObject webObj = new WXWebpageObject();
			webObj.webpageUrl = url;
			WXMediaMessage msg = new WXMediaMessage(webObj);
			msg.title = title;
			msg.description = description;
			Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
			// The web-page thumbnail is encoded as PNG, unlike the JPEG thumbnail used for image
			// shares.
			msg.thumbData = bmpToByteArray(thumbBmp, false, true);
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("webpage");
			req.message = msg;
			req.scene = isTimelineCb ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
			mApi = AccountManager.getInstance().getWXApi();
			mApi.sendReq(req);
			QRomLog.d(TAG, "onClickWechatFriend4Web");
			bitmap.recycle();
			thumbBmp.recycle();
		}
		return ret;
	}
	
	/**
	 * On confirm, the TMAssistantUtil store download runs on a new thread and the dialog closes
	 * straight away. The builder uses mActivity, so setActivity4Share must have been called.
	 */
	private void showQQInstallDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setMessage(R.string.login_download_qq)
                       .setNegativeButton(R.string.cancel, null)
                       .setPositiveButton(R.string.login_install, new DialogInterface.OnClickListener(){
                           public void onClick(DialogInterface dialog, int which){
                               new Thread(new Runnable(){
                                       public void run(){
                                           TMAssistantUtil.openTMAssistantBySDK(QQ_PKG, 
                                                                                100, 
                                                                                false, 
                                                                                false, 
                                                                                mActivity);
                                       }
                                   }).start();
                               dialog.dismiss();
                           }
                       }).show();
	}
	
	/**
	 * Returns a new ARGB bitmap the size of bg with fg centred on top, halving fg until it fits
	 * within one fifth of each bg dimension. For a 500x500 bg and a 240x240 fg the limit is 100:
	 * ratio 1 gives 240, ratio 2 gives 120, and ratio 4 gives 60, so fg is drawn at 60x60.
	 */
	public Bitmap addLogo(Bitmap bg, Bitmap fg){
		int bgWidth  = bg.getWidth();
		int bgHeight = bg.getHeight();
		int fgWidth  = fg.getWidth();
		int fgHeight = fg.getHeight();

		Bitmap newBitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
		
		Canvas canvas = new Canvas(newBitmap);
		canvas.drawBitmap(bg, 0, 0, null);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		
		float ratio = 1.0f;
		while(fgWidth / ratio > bgWidth / 5 || fgHeight / ratio > bgHeight / 5){
			ratio *= 2;
		}
		// Scaling about the bg centre keeps the shrunken fg centred, because fg is drawn at its
		// unscaled centred position and the centre point maps to itself.
		canvas.scale(1 / ratio, 1 / ratio, bgWidth / 2, bgHeight / 2);
		
		float centerX = (bgWidth  - fgWidth) / 2;
		float centerY = (bgHeight - fgHeight) / 2;
		canvas.drawBitmap(fg, centerX, centerY, null);
		
		canvas.restore();
		
		return newBitmap;
	}
	
	/**
	 * Parses share JSON into ShareData, reading the fields in order. The first missing or wrongly
	 * typed field stops parsing and leaves it and every later field at its default: empty strings,
	 * or 0 for share_status.
	 */
	public ShareData assembleData(String info) {
		String act_id = "";
		String type = "";
		String share_title = "";
		String share_description = "";
		String share_icon = "";
		String share_url = "";
		int share_status=0;
		try {
			JSONObject jsonObject = new JSONObject(info);
			act_id = jsonObject.getString("act_id");
			type = jsonObject.getString("type");
			share_status = jsonObject.getInt("share_status");
			share_title = jsonObject.getString("share_title");
			share_description = jsonObject.getString("share_description");
			share_icon = jsonObject.getString("share_icon");
			share_url = jsonObject.getString("share_url");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// act_id and type arrive as strings. An unparsable act_id gives -1 and an unparsable type
		// gives 1, so a type of "abc" yields 1.
		int activitiesid = -1;
		try {
			activitiesid = Integer.parseInt(act_id);
		} catch (Exception e) {
		}
		
		int t = 1;
		try {
			t = Integer.parseInt(type);
		} catch (Exception e) {
		}
		
		QRomLog.d(TAG, "activitiesId = " + activitiesid + ", type = " + t);
		return new ShareData(activitiesid, t,share_status, share_title, share_description, share_icon, share_url);

	}
	
	
	/**
	 * Encodes content as a UTF-8 QR code of width by height pixels and returns it as an RGB_565
	 * bitmap, or null if encoding throws WriterException.
	 */
	public Bitmap generateBitmap(String content,int width,int height){
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        Map<EncodeHintType,Object> hst=new HashMap<EncodeHintType,Object>();
        hst.put(EncodeHintType.CHARACTER_SET,"utf-8");
        Bitmap bmp;
        try {
            BitMatrix byteMatrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height,hst);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (byteMatrix.get(x, y)) {
                        // Set modules are written as 0x00000000, which RGB_565 stores as black
                        // because it has no alpha channel. Unset modules become white.
                        pixels[y * width + x] = 0x00000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }

                }
            }
            bmp = Bitmap.createBitmap(pixels, 0, width, width, height,Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            bmp=null;
            e.printStackTrace();
        }
        return bmp;
    }

	public int getmType() {
		return mType;
	}
	
	/**
	 * Turns a JSON array of objects with title, callback, icon and type into menu items in array
	 * order. Any JSON error, including a missing key in one element, stops the loop and returns
	 * the items parsed before it. Input that is not a valid array returns an empty list.
	 */
	public ArrayList<ActDetailMenuItem> parseActDetailMenuInfo(String jsonString){
		ArrayList<ActDetailMenuItem> ret = new ArrayList<ActDetailMenuItem>();
		String title = "";
		String callback = "";
		String icon = "";
		int type = 0;
		
		try {
			JSONArray jsonArray = new JSONArray(jsonString);
			if ( jsonArray == null || jsonArray.length() == 0 ) {
				return ret;
			}
			int count = jsonArray.length();
			for ( int i = 0; i < count; i++ ) {
				JSONObject tempJsonObject = jsonArray.getJSONObject(i);
				title = tempJsonObject.getString("title");
				callback = tempJsonObject.getString("callback");
				icon = tempJsonObject.getString("icon");
				type = tempJsonObject.getInt("type");
				ActDetailMenuItem info = new ActDetailMenuItem(title, callback, icon, type);
				QRomLog.d(TAG, "parseActDetailMenuInfo info.tostring = " + info.toString());
				ret.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return ret;
	}

	public void setActivity4Share(Activity mActivity) {
		this.mActivity = mActivity;
	}

	public void setShareDataItem(ShareData mItem) {
		this.mItem = mItem;
	}

	public void setmType(int mType) {
		this.mType = mType;
	}
	
	/**
	 * 客户端分享图片到微信好友或QQ好友
	 * @param type
	 * @param shareBitmap
	 */
	public void shareImageToMMOrQQ(int type, Bitmap shareBitmap){
		if (shareBitmap == null) {
			QRomLog.d(TAG, "shareImageToMMOrQQ shareBitmap == null ");
			return;
		}
		String filename = WebViewCapture.saveBitmap(shareBitmap, "share_report");

		switch (type) {
		// 朋友
		case 1:
			onClickWechatFriend(filename, false);
			break;
		// 朋友圈
		case 2:
			onClickWechatFriend(filename, true);
			break;
		// QQ好友
		case 3:
			onClickShareQQ(filename, false);
			break;
		// QQ空间
		case 4:
			onClickShareQQ(filename, true);
			break;
		}
	}
	
	/**
	 * H5页面分享到微信或QQ
	 */
	public boolean  shareToMMOrQQWeb() {
		String url = mItem.getUrl();
		String title = mItem.getTitle();
		String description = mItem.getDescription();
		int type = mItem.getType();
		String iconUrl = mItem.getIconUrl();
		QRomLog.d(TAG,
				"url = " + mItem.getUrl() + ", type = " + mItem.getType()+ ", title = " + mItem.getTitle() + ", description = " + mItem.getDescription()+ ", iconUrl = " + iconUrl);
		String imgPath = mItem.getImagePath();
		boolean ret = false;
		switch (type) {
		// 朋友
		case 1:
			ret = onClickWechatFriend4Web(imgPath, url, false, title, description);
			break;
		// 朋友圈
		case 2:
			ret = onClickWechatFriend4Web(imgPath, url, true, title, description);
			break;
		// QQ好友
		case 3:
			ret = onClickShareQQ4Web(imgPath, url, false, title, description);
			break;
		// QQ空间
		case 4:
			ret = onClickShareQQ4Web(imgPath, url, true, title, description);
			break;
		}
		return ret;
	}
	
	/**
	 * Same flow as showQQInstallDialog but for the WeChat package. Unlike the QQ dialog it is
	 * public, so other classes can call it directly.
	 */
	public void showWeChatInstallDialog(){
	    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
	    builder.setMessage(R.string.login_download_mm)
	           .setNegativeButton(R.string.cancel, null)
	           .setPositiveButton(R.string.login_install, new DialogInterface.OnClickListener(){
	               public void onClick(DialogInterface dialog, int which){
	                   new Thread(new Runnable(){
	                           public void run(){
	                               TMAssistantUtil.openTMAssistantBySDK(MM_PKG, 
	                                                                    100, 
	                                                                    false, 
	                                                                    false, 
	                                                                    mActivity);
	                           }
	                       }).start();          
	                   dialog.dismiss();
	               }
	           }).show();
	}
	
	
	/**
	 * QQ分享回调
	 * @ClassName: QQShareListener 
	 * 
	 */
	class QQShareListener implements IUiListener  {
		/**
		 * Each callback only logs the outcome of a QQ share, and no result is passed back to the
		 * code that started it.
		 */
		@Override
		public void onCancel() {
			QRomLog.d(TAG, "onCancel");			
		}
		@Override
		public void onComplete(Object response) {
			QRomLog.d(TAG, "onComplete");			
		}

		@Override
		public void onError(UiError error) {
			QRomLog.d(TAG, "onError");			
		}
	}
}
