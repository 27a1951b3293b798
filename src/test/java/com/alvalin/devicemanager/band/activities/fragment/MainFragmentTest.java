/*
 * Drives MainActivity's main fragment under Robolectric against the shared GroupAndActWupManager,
 * whose replies are set before each launch or resume and cleared in tearDown. launch builds the
 * activity from the package's launch intent and idles the main looper, so the fragment's requests
 * and their replies have settled before any assertion. resumeAgain repeats that cycle with
 * whatever replies were put just before it. The tests check the list rows, the invite banner, the
 * cancel-message dialog, token refresh on a login-expired ret, the extras of every page a tap
 * opens, and the URL FindOrCreateActivitiesActivity loads from those extras.
 */
package com.alvalin.devicemanager.band.activities.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import TRom.paceaccount.GetUrlParamRsp;
import TRom.paceaccount.UrlParam;
import TRom.pacehirun.GetActCancelMsgRsp;
import TRom.pacehirun.GetUserActInfoRsp;
import TRom.pacehirun.GetUserActInviteCountRsp;
import TRom.pacehirun.PaceHiRunStubAndroid;
import TRom.pacehirun.UserActItem;

import com.alvalin.devicemanager.band.activities.MainActivity;
import com.alvalin.devicemanager.band.activities.R;
import com.alvalin.devicemanager.band.activities.TheApplication;
import com.alvalin.devicemanager.band.activities.activitiy.FindOrCreateActivitiesActivity;
import com.alvalin.devicemanager.band.activities.bandact.BandActManager;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.health.wup.GroupAndActWupManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    /**
     * Common prefix of every URL in the replies, so expected extras can be built from it rather
     * than repeated.
     */
    private static final String BASE = "https://run-event.service.example";
    /**
     * Expected "param" extra, matching the UrlParam values "10001", "s1" and "t1" given to the
     * server in tapsOpenThePagesWithTheNewestUrlParam.
     */
    private static final String PARAM = "uin=10001&sign=s1&pass_ticket=t1";
    /**
     * A singleton shared by all tests, so replies left by one test would reach the next one;
     * tearDown clears them.
     */
    private final GroupAndActWupManager server = GroupAndActWupManager.getInstance();
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        // Clears the replies and destroys BandActManager, then nulls the static instance so no
        // later test sees this test's manager.
        server.clearReplies();
        BandActManager.instance.destroy();
        BandActManager.instance = null;
    }

    private MainActivity launch() {
        // Starts the same activity the launcher would, using whatever action and extras the
        // package's launch intent carries.
        Intent launch = TheApplication.context.getPackageManager().getLaunchIntentForPackage(TheApplication.context.getPackageName());
        // setup() runs create, start, post-create, resume and visible; the controller is kept so
        // resumeAgain can cycle the same activity.
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // Runs work posted to the main looper, so reply handling done through it finishes before
        // the caller asserts.
        idle();
        return controller.get();
    }

    private void resumeAgain() {
        // The tests expect a pause and resume to make the fragment ask the server again and read
        // the replies put just before.
        controller.pause().resume();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static UserActItem act(long id, String name, int type) {
        // First URL is BASE/act?id=<id>, second BASE/alt?id=<id>. For example, act(5, "Walk", 0)
        // gives the alt URL that the tap test expects the type 0 row to open. The last argument,
        // 2, comes back as the "role" extra.
        return new UserActItem(id, name, type, BASE + "/act?id=" + id, BASE + "/alt?id=" + id, 2);
    }

    private void putActivities(UserActItem... items) {
        // Both leading codes are 0; the varargs are copied into an ArrayList for the response.
        server.putReply(new PaceHiRunStubAndroid.GetUserActInfoResult(0, 0,
                new GetUserActInfoRsp(new ArrayList<>(Arrays.asList(items)))));
    }

    /**
     * ret is the code the banner test varies: ret 0 with a count above zero shows the banner,
     * while ret -1 hides it. The reply's invites URL is BASE/invites.
     */
    private void putInvites(int ret, long count) {
        server.putReply(new PaceHiRunStubAndroid.GetUserActInviteCountResult(0, ret,
                new GetUserActInviteCountRsp(count, BASE + "/invites")));
    }

    /**
     * With no messages this gives an empty list, which emptyCancelListShowsNoDialog expects to
     * show no dialog at all.
     */
    private void putCancelMessages(int ret, String... messages) {
        server.putReply(new PaceHiRunStubAndroid.GetActCancelMsgResult(0, ret,
                new GetActCancelMsgRsp(new ArrayList<>(Arrays.asList(messages)))));
    }

    private static String row(MainActivity activity, int position) {
        ListView list = activity.findViewById(R.id.activities_list_view);
        // Renders the row through the adapter with no convertView and reads its text, so each row
        // is expected to be a TextView.
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    @Test
    public void listShowsTheUserActivitiesThenMoreActivities() {
        putActivities(act(7, "Autumn run", 2), act(8, "Step goal", 1));

        MainActivity activity = launch();

        ListView list = activity.findViewById(R.id.activities_list_view);
        // Two user activities plus the trailing "More activities" row.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Autumn run", row(activity, 0));
        assertEquals("Step goal", row(activity, 1));
        assertEquals("More activities", row(activity, 2));
        // Every row, the extra one included, must use a text colour whose luminance is below 0.3,
        // that is, dark enough to read.
        for (int position = 0; position < 3; position++) {
            int color = ((TextView) list.getAdapter().getView(position, null, list)).getCurrentTextColor();
            assertTrue("row " + position + " text is too light to read", Color.luminance(color) < 0.3f);
        }
    }

    @Test
    public void unreachableServerIsAskedThreeMoreTimesThenANetworkErrorShows() {
        // No reply is put, so every request to the server fails.
        MainActivity activity = launch();

        MainFragment fragment = (MainFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        // tryNums counts the retries; 3 means three more requests after the first failure, and
        // then the fragment gives up.
        assertEquals(3, fragment.tryNums);
        assertEquals(0, ((ListView) activity.findViewById(R.id.activities_list_view)).getAdapter().getCount());
        // Giving up leaves the list empty and shows the network_error toast.
        assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteBannerShowsAPositiveCountAndHidesOnEveryOtherReply() {
        putInvites(0, 2L);
        MainActivity activity = launch();
        View banner = activity.findViewById(R.id.layout_invite_info);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The count from the reply, 2, appears in the banner title.
        assertEquals("You have 2 new activity invitations",
                ((TextView) activity.findViewById(R.id.invite_title)).getText().toString());

        // A successful reply with count 0 hides the banner.
        putInvites(0, 0L);
        resumeAgain();
        assertEquals(View.GONE, banner.getVisibility());

        // The banner is shown again first, so the GONE after the ret -1 reply proves that a failed
        // reply hides a visible banner instead of leaving it.
        putInvites(0, 2L);
        resumeAgain();
        putInvites(-1, 2L);
        resumeAgain();
        assertEquals(View.GONE, banner.getVisibility());

        putInvites(0, 2L);
        resumeAgain();
        // The banner is shown once more and then no reply is put at all: the failed request must
        // hide it too.
        server.clearReplies();
        resumeAgain();
        assertEquals(View.GONE, banner.getVisibility());
        // Clicking the hidden banner must start nothing.
        banner.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cancelMessagesShowOneDialogWithAMessageALine() {
        putCancelMessages(0, "Night run cancelled", "Park relay cancelled");

        launch();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(TheApplication.context.getString(R.string.act_cancel_dlg_title), shadowOf(dialog).getTitle());
        // Messages are joined with a newline, one per line, in reply order.
        assertEquals("Night run cancelled\nPark relay cancelled", shadowOf(dialog).getMessage());
        // Both messages go into a single dialog, not one dialog each.
        assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
    }

    @Test
    public void emptyCancelListShowsNoDialog() {
        putCancelMessages(0);

        launch();

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void loginExpiredRetAsksForATokenRefreshOnBothPaths() {
        // refreshTokenCount is global across tests, so the check is relative to its value before
        // launch.
        int refreshed = AccountManager.getInstance().refreshTokenCount;
        // Both paths, invites and cancel messages, get RET_LOGIN_EXPIRED, so one launch should add
        // two refreshes, one per path.
        putInvites(AccountManager.RET_LOGIN_EXPIRED, 0L);
        putCancelMessages(AccountManager.RET_LOGIN_EXPIRED);

        launch();

        assertEquals(refreshed + 2, AccountManager.getInstance().refreshTokenCount);
        // Any other failure code (-1) must not refresh; after another resume the count is still
        // +2.
        putInvites(-1, 0L);
        putCancelMessages(-1);
        resumeAgain();
        assertEquals(refreshed + 2, AccountManager.getInstance().refreshTokenCount);
    }

    @Test
    public void tapsOpenThePagesWithTheNewestUrlParam() {
        // The UrlParam reply from which PARAM is expected to be built.
        server.putReply(new GetUrlParamRsp(new UrlParam("10001", "s1", "t1")));
        putActivities(act(5, "Walk", 0), act(6, "Steps", 1), act(7, "Group run", 3));
        putInvites(0, 1L);
        MainActivity activity = launch();
        ListView list = activity.findViewById(R.id.activities_list_view);

        // The type 0 row opens the alt URL with activityId 5, role 2 from act(), no menu and no
        // title.
        list.performItemClick(null, 0, 0);
        Intent walk = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindOrCreateActivitiesActivity.class.getName(), walk.getComponent().getClassName());
        assertEquals(BASE + "/alt?id=5", walk.getStringExtra("url"));
        assertEquals(PARAM, walk.getStringExtra("param"));
        assertEquals(5L, walk.getLongExtra("activityId", 0));
        assertEquals(2, walk.getIntExtra("role", 0));
        assertFalse(walk.getBooleanExtra("hasMenu", true));
        assertNull(walk.getStringExtra("title"));

        // The type 1 row opens the act URL titled "Step goal activity", with a menu.
        list.performItemClick(null, 1, 1);
        Intent steps = shadowOf(activity).getNextStartedActivity();
        assertEquals(BASE + "/act?id=6", steps.getStringExtra("url"));
        assertEquals("Step goal activity", steps.getStringExtra("title"));
        assertEquals(true, steps.getBooleanExtra("hasMenu", false));

        // The type 3 row opens the act URL with a menu and no title.
        list.performItemClick(null, 2, 2);
        Intent group = shadowOf(activity).getNextStartedActivity();
        assertEquals(BASE + "/act?id=7", group.getStringExtra("url"));
        assertNull(group.getStringExtra("title"));
        assertEquals(true, group.getBooleanExtra("hasMenu", false));

        // Position 3 is the extra "More activities" row, which opens BASE/more_act with the same
        // param.
        list.performItemClick(null, 3, 3);
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(BASE + "/more_act", more.getStringExtra("url"));
        assertEquals("More activities", more.getStringExtra("title"));
        assertEquals(PARAM, more.getStringExtra("param"));

        // The invite banner opens the invites URL from the reply, titled "Invitations".
        activity.findViewById(R.id.layout_invite_info).performClick();
        Intent invites = shadowOf(activity).getNextStartedActivity();
        assertEquals(BASE + "/invites", invites.getStringExtra("url"));
        assertEquals("Invitations", invites.getStringExtra("title"));

        // The action bar's home button opens the activity history page with the same param.
        activity.getTwsActionBar().getActionBarHome().performClick();
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(BASE + "/act_history", history.getStringExtra("url"));
        assertEquals(PARAM, history.getStringExtra("param"));
    }

    @Test
    public void pageLoadsTheUrlWithTheParamAsQueryUnderItsTitle() {
        Intent intent = new Intent(TheApplication.context, FindOrCreateActivitiesActivity.class)
                .putExtra("url", BASE + "/more_act").putExtra("param", PARAM).putExtra("title", "More activities");
        FindOrCreateActivitiesActivity page = Robolectric.buildActivity(FindOrCreateActivitiesActivity.class, intent).setup().get();

        // The page's WebView is the first child of the content view.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The URL has no query yet, so the param is appended after "?"; the extra title becomes
        // the activity title.
        assertEquals(BASE + "/more_act?" + PARAM, shadowOf(web).getLastLoadedUrl());
        assertEquals("More activities", page.getTitle());

        // Reuses the intent with a URL that already has a query and no title; the param is then
        // joined with "&", for example BASE/act?id=7&uin=10001&sign=s1&pass_ticket=t1.
        intent.putExtra("url", BASE + "/act?id=7").removeExtra("title");
        page = Robolectric.buildActivity(FindOrCreateActivitiesActivity.class, intent).setup().get();
        web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(BASE + "/act?id=7&" + PARAM, shadowOf(web).getLastLoadedUrl());
    }
}
