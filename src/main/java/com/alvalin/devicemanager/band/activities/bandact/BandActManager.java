/*
 * Keeps the login access token refreshed on a self-rescheduling exact alarm and caches a signed
 * URL query string for the current account. init registers an account observer and a broadcast
 * receiver for the refresh action, then sets the alarm for the current time. Each time the
 * receiver runs, it asks AccountManager to refresh the login token and sets the next alarm 115
 * minutes later. Account events that can change credentials call fetchUrlParam, which stores the
 * uin, sign and pass_ticket string in a field and in preferences. destroy reverses init by
 * removing the observer, unregistering the receiver and cancelling the alarm.
 */
package com.alvalin.devicemanager.band.activities.bandact;

import TRom.paceaccount.GetUrlParamRsp;
import TRom.paceaccount.UrlParam;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.alvalin.devicemanager.band.activities.TheApplication;
import com.alvalin.devicemanager.band.activities.activitiy.FindOrCreateActivitiesActivity;
import com.alvalin.devicemanager.band.util.PreferenceUtils;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.wechat.WeChatUserInfo;
import com.tencent.tws.phoneside.health.wup.GroupAndActWupManager;
import com.tencent.tws.util.TimeUtils;

import qrom.component.log.QRomLog;

public class BandActManager {

    /**
     * Shared instance created lazily by getInstance; the context passed on the first call is the
     * one it keeps.
     */
    public static BandActManager instance = null;
    public static Object lock = new Object();

    private ConnectivityManager connectivityManager;

    private Context context;
    private FindOrCreateActivitiesActivity activity;
    private AlarmManager alarmManager;
    private PendingIntent refreshAlarmIntent;
    private RefreshTokenReceiver refreshReceiver;

    private AccountObserver accountObserver;

    private String urlParam;

    /**
     * Double-checked creation under lock; later calls ignore their context argument and return the
     * first instance.
     */
    public static BandActManager getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new BandActManager(context);
                }
            }
        }
        return instance;
    }

    public static boolean isPreKitKat() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    public BandActManager(Context context) {
        this.context = context;
    }

    public void init() {
        QRomLog.d("BandActManager", "BandActManager init");
        accountObserver = new AccountObserver();
        AccountManager.getInstance().addAccountObserver(accountObserver);

        if (refreshReceiver == null) {
            refreshReceiver = new RefreshTokenReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.alarm.band.refresh.token");
        context.registerReceiver(refreshReceiver, intentFilter);

        // The first alarm is set for now, so the first token refresh happens as soon as the alarm
        // fires rather than after the full interval.
        setRefreshAlarm(System.currentTimeMillis());
    }

    /**
     * @param receiveTime 申请Refresh Token的时间
     */
    public void setRefreshAlarm(long receiveTime) {
        // Cancels any alarm this manager set earlier, so only one refresh alarm is pending; on the
        // first call alarmManager is still null and nothing is cancelled.
        if (alarmManager != null) {
            cancelRefreshAlarm();
        }

        if (alarmManager == null) {
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }

        Intent intent = new Intent();
        intent.setAction("action.alarm.band.refresh.token");
        // Request code 0 and the same action give a matching PendingIntent each time, so setting a
        // new alarm with it replaces the old one rather than adding another.
        refreshAlarmIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // Before KitKat, set() fired at the exact time; from KitKat on, the system may batch set()
        // alarms, so setExact keeps the refresh on schedule.
        if (BandActManager.isPreKitKat()) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, receiveTime, refreshAlarmIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, receiveTime,
                    refreshAlarmIntent);
        }
        QRomLog.d("BandActManager",
                "setBandReceiveAlarm time:" + TimeUtils.getTimeDayString(System.currentTimeMillis()));
    }

    public FindOrCreateActivitiesActivity getActivity() {
        return activity;
    }

    public void fetchUrlParam() {
        // Uses request id 0. On success the three fields are joined into a query string that
        // overwrites the previous value in memory and under the preference key urlParam. A failure
        // is ignored, so the last stored value stays.
        GroupAndActWupManager.getInstance().getUrlParam(0, new GroupAndActWupManager.GetUrlParamCallBack() {
            @Override
            public void onGetMessageSuc(GetUrlParamRsp rsp) {
                UrlParam param = rsp.getUrl_param();
                urlParam = "uin=" + param.getUin() + "&sign=" + param.getSign()
                        + "&pass_ticket=" + param.getPass_ticket();
                PreferenceUtils.putString(TheApplication.instance, "urlParam", urlParam);
            }

            @Override
            public void onGetMessageFail(int reqId, String msg) {
            }
        });
    }

    public void destroy() {
        unregisterAccountObserver();
        // Unregisters with the same context that init used to register the receiver.
        if (refreshReceiver != null) {
            context.unregisterReceiver(refreshReceiver);
        }
        cancelRefreshAlarm();
    }

    public void unregisterAccountObserver() {
        if (accountObserver != null)
            AccountManager.getInstance().removeAccountObserver(accountObserver);
    }

    public void cancelRefreshAlarm() {
        // Does nothing if no alarm was set; clearing refreshAlarmIntent afterwards marks that no
        // alarm is pending.
        if (alarmManager != null && refreshAlarmIntent != null) {
            QRomLog.d("BandActManager",
                    "cancelBandReceiveAlarm time:" + TimeUtils.getTimeDayString(System.currentTimeMillis()));
            alarmManager.cancel(refreshAlarmIntent);
            refreshAlarmIntent = null;
        }
    }

    /**
     * Gets the connectivity service lazily on first use; having no active network counts as
     * disconnected.
     */
    public boolean isNetworkConnected() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        NetworkInfo netinfo = connectivityManager.getActiveNetworkInfo();
        if (netinfo == null) {
            return false;
        }
        return netinfo.isConnected();
    }

    /**
     * Only events that can change the account's credentials refetch the URL parameter; the other
     * callbacks do nothing.
     */
    private class AccountObserver implements AccountManager.IAccountObserver {

        @Override public void onFirstLoginSuccess(int loginType) {

        }

        @Override public void onLogout() {

        }

        @Override public void onAccountUpdate(String accountName) {
            fetchUrlParam();
        }

        /**
         * Refetches only when the WeChat token fetch succeeded.
         */
        @Override public void onWXGetAccessTokenResult(long lastFetchTime, boolean isSuccess) {
            if (isSuccess) {
                QRomLog.d("BandActManager", "onWXGetAccessTokenResult: onWXGetAccessTokenResult---");
                fetchUrlParam();
            }
        }

        @Override public void onWXGetUserInfoSuc(WeChatUserInfo weChatUserInfo) {
            fetchUrlParam();
        }

        @Override public void onWXRevMsgNotSupport() {

        }

        @Override public void onWXRTokenExpireOfMsg() {

        }

        @Override public void onWXCanGetATokenWithNewAccount(String refreshToken) {

        }

        @Override public void onWXAccountChanged() {
            fetchUrlParam();
        }

        @Override public void onQQRefreshToken() {
            QRomLog.d("BandActManager", "BandActAccountObserver: onQQRefreshToken----");
            fetchUrlParam();
        }

        @Override public void onNeedRelogin(int loginType) {

        }

        @Override public void onQQLoginFail(String accountType) {

        }
    }

    /**
     * Receives the broadcast fired by the alarm that setRefreshAlarm schedules.
     */
    private class RefreshTokenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            QRomLog.d("BandActManager",
                    "BandActRefreshTokenReceiver onReceive refreshLoginAccessToken");
            // Clears pending login requests before asking for a fresh token. It then sets the next
            // alarm 6,900,000 ms (115 minutes) ahead, which keeps the cycle going until
            // cancelRefreshAlarm or destroy runs.
            AccountManager.getInstance().clearLoginReq();
            AccountManager.getInstance().refreshLoginAccessToken();
            setRefreshAlarm(System.currentTimeMillis() + 6900000L);
        }
    }
}
