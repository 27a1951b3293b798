/*
 * Checks what BandActManager's init leaves behind once TheApplication has started it: the account
 * observer, the token-refresh receiver and the alarm. The tests read this state through
 * Robolectric shadows and the counters on AccountManager, and they fire the alarm and call the
 * observer directly. tearDown destroys the manager and clears the queued server replies, so
 * leftovers from one test do not reach the next.
 */
package com.alvalin.devicemanager.band.activities.bandact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import TRom.paceaccount.GetUrlParamRsp;
import TRom.paceaccount.UrlParam;

import com.alvalin.devicemanager.band.activities.TheApplication;
import com.alvalin.devicemanager.band.util.PreferenceUtils;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.health.wup.GroupAndActWupManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BandActManagerTest {
    /**
     * Must match the action that BandActManager registers its receiver and alarm with. Both
     * refreshReceivers and the alarm check look for this action.
     */
    private static final String REFRESH_ACTION = "action.alarm.band.refresh.token";
    private final Context app = TheApplication.context;
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final AccountManager accounts = AccountManager.getInstance();

    @After
    public void tearDown() {
        GroupAndActWupManager.getInstance().clearReplies();
        // destroy undoes the registrations. The static instance is cleared as well, so the
        // destroyed manager is not left in that field.
        if (BandActManager.instance != null) {
            BandActManager.instance.destroy();
            BandActManager.instance = null;
        }
    }

    private int refreshReceivers() {
        // Counts the receivers registered on the application for the refresh action: 1 means
        // registered once, and 0 means unregistered.
        return shadowOf(TheApplication.instance).getReceiversForIntent(new Intent(REFRESH_ACTION)).size();
    }

    @Test
    public void startRegistersAndSetsOneExactAlarmForNow() {
        // One observer and one receiver show that init registered each of them exactly once. A
        // second registration would make these counts 2.
        assertEquals(1, accounts.getObservers().size());
        assertEquals(1, refreshReceivers());
        // The alarm set at start must be the only one. It must be exact and RTC_WAKEUP, be due
        // within a minute of now, and carry the refresh action.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarm.getWindowLengthMs());
        assertTrue(Math.abs(System.currentTimeMillis() - alarm.getTriggerAtMs()) < 60000L);
        assertEquals(REFRESH_ACTION, shadowOf(alarm.operation).getSavedIntent().getAction());

        // Setting the alarm again replaces the pending one and does not add another, so the count
        // stays at 1.
        BandActManager.getInstance(app).setRefreshAlarm(System.currentTimeMillis() + 1000L);
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void alarmRefreshesTheTokenAndSetsTheNextOne() {
        // Both counters are read before firing because earlier work may already have raised them.
        // Only an increase of one each is checked.
        int cleared = accounts.clearLoginReqCount;
        int refreshed = accounts.refreshTokenCount;

        // Firing sends the refresh intent, and idling the main looper lets the receiver run before
        // the asserts.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(cleared + 1, accounts.clearLoginReqCount);
        assertEquals(refreshed + 1, accounts.refreshTokenCount);
        assertEquals(1, alarms.getScheduledAlarms().size());
        long delay = alarms.peekNextScheduledAlarm().getTriggerAtMs() - System.currentTimeMillis();
        // 6,900,000 ms is 115 minutes. The next alarm must be due within that, less at most one
        // minute for time already elapsed. For example, a delay of 6,899,950 ms passes and one of
        // 6,830,000 ms fails.
        assertTrue(delay > 6900000L - 60000L && delay <= 6900000L);
    }

    @Test
    public void accountAndTokenEventsFetchTheUrlParamAndOthersDoNot() {
        // This is the observer that init registered; the first test checks that there is exactly
        // one.
        final AccountManager.IAccountObserver observer = accounts.getObservers().get(0);
        GroupAndActWupManager.getInstance().putReply(new GetUrlParamRsp(new UrlParam("1001", "sig", "tk")));

        // None of these four events may fetch. The preference must stay at its empty default even
        // though a reply is queued.
        observer.onLogout();
        observer.onFirstLoginSuccess(1);
        observer.onWXGetAccessTokenResult(0L, false);
        observer.onNeedRelogin(1);
        assertEquals("", PreferenceUtils.getString(app, "urlParam", ""));

        // Each of these five events must fetch. The preference is emptied before each event, so a
        // passing check shows that this event wrote it.
        List<Runnable> fetchingEvents = Arrays.asList(
                () -> observer.onAccountUpdate("user"),
                () -> observer.onWXGetAccessTokenResult(0L, true),
                () -> observer.onWXGetUserInfoSuc(null),
                () -> observer.onWXAccountChanged(),
                () -> observer.onQQRefreshToken());
        for (Runnable event : fetchingEvents) {
            PreferenceUtils.putString(app, "urlParam", "");
            event.run();
            // The saved value holds the three UrlParam fields as a query string, in the order uin,
            // sign, pass_ticket.
            assertEquals("uin=1001&sign=sig&pass_ticket=tk", PreferenceUtils.getString(app, "urlParam", ""));
        }
    }

    @Test
    public void failedFetchKeepsTheSavedUrlParam() {
        // No reply is queued in this test, so the fetch fails, and the value saved beforehand must
        // survive unchanged.
        PreferenceUtils.putString(app, "urlParam", "uin=1&sign=old&pass_ticket=old");

        accounts.getObservers().get(0).onAccountUpdate("user");

        assertEquals("uin=1&sign=old&pass_ticket=old", PreferenceUtils.getString(app, "urlParam", ""));
    }

    @Test
    public void destroyUndoesInit() {
        // Destroying the manager that init made must remove the observer and the receiver and
        // cancel the alarm.
        BandActManager.getInstance(app).destroy();
        BandActManager.instance = null;

        assertTrue(accounts.getObservers().isEmpty());
        assertEquals(0, refreshReceivers());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void networkIsConnectedOnlyWithAConnectedActiveNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network counts as disconnected. A CONNECTED Wi-Fi network whose available and
        // connected flags are both true counts as connected.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(BandActManager.getInstance(app).isNetworkConnected());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        assertTrue(BandActManager.getInstance(app).isNetworkConnected());
    }
}
