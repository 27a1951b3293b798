/*
 * Runs the app under Robolectric with replies queued on GroupAndActWupManager for the URL
 * parameters, the user's activities, the invite count and the cancel messages. It launches
 * whatever activity the package's launcher intent names, then prints the visible text and the
 * latest dialog, if one is showing. It asserts nothing and only shows what the start screen
 * displays.
 */
package com.alvalin.devicemanager.band.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import TRom.paceaccount.GetUrlParamRsp;
import TRom.paceaccount.UrlParam;
import TRom.pacehirun.GetActCancelMsgRsp;
import TRom.pacehirun.GetUserActInfoRsp;
import TRom.pacehirun.GetUserActInviteCountRsp;
import TRom.pacehirun.PaceHiRunStubAndroid;
import TRom.pacehirun.UserActItem;

import com.tencent.tws.phoneside.health.wup.GroupAndActWupManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Starts the app as its launcher does, with example replies on the stand-in server, and prints
 * what the screen shows. Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        GroupAndActWupManager server = GroupAndActWupManager.getInstance();
        server.putReply(new GetUrlParamRsp(new UrlParam("10001", "example-sign", "example-ticket")));
        // Both results use errorCode 0 and ret 0, the only case in which a result carries its rsp.
        // The items have types 2 and 1, inside UserActItem's 0 to 4 range, and both leave alt_url
        // empty.
        server.putReply(new PaceHiRunStubAndroid.GetUserActInfoResult(0, 0, new GetUserActInfoRsp(new ArrayList<>(Arrays.asList(
                new UserActItem(7L, "Autumn 10k run", 2, "https://run-event.service.example/act?id=7", "", 1),
                new UserActItem(8L, "10,000 steps a day", 1, "https://run-event.service.example/reach?id=8", "", 0))))));
        // Reports two open invitations, together with the page that lists them.
        server.putReply(new PaceHiRunStubAndroid.GetUserActInviteCountResult(0, 0,
                new GetUserActInviteCountRsp(2L, "https://run-event.service.example/invites")));
        server.putReply(new PaceHiRunStubAndroid.GetActCancelMsgResult(0, 0, new GetActCancelMsgRsp(new ArrayList<>(Arrays.asList(
                "Night run on Friday was cancelled", "Park relay was cancelled")))));

        // The launcher intent comes from the package manager and the class is not named here, so
        // the run follows whatever activity the launcher starts.
        Intent launch = TheApplication.context.getPackageManager().getLaunchIntentForPackage(TheApplication.context.getPackageName());
        // setup drives the activity through create, start and resume and makes it visible, so
        // onCreate has run by the time get returns.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Runs the work queued on the main looper, such as committed fragment transactions, before
        // the screen is read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== Screen of " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        // Only the most recent dialog is printed, and only if it is still showing.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== Dialog: " + shadowOf(dialog).getTitle());
            System.out.println(shadowOf(dialog).getMessage());
        }
    }

    private static void print(View view) {
        // Any view that is not VISIBLE, whether INVISIBLE or GONE, hides its whole subtree, so the
        // walk stops there.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only text views with text print, each as [ClassName] text. For example, a Button showing
        // OK prints "[Button] OK".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        // Children are visited depth-first in child order, so the output follows the on-screen
        // hierarchy.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
