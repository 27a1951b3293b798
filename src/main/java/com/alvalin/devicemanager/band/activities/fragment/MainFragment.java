/*
 * Shows the user's activity list, an invite banner and notices of cancelled activities, each
 * fetched again from a remote service on every resume. onCreate builds a Context for the package
 * PKG_NAME, and every layout, string and dimension is taken from it. onCreateView then inflates
 * and wires the views. Request callbacks turn results into messages on mHandler, which runs on the
 * main looper and refreshes the list, shows or hides the banner, or opens a dialog. Taps on rows,
 * the banner or the action bar's home button open FindOrCreateActivitiesActivity. Each launch
 * passes a URL and the stored "urlParam" preference, plus extras that depend on the row type.
 */
package com.alvalin.devicemanager.band.activities.fragment;

import TRom.pacehirun.GetUserActInviteCountRsp;
import TRom.pacehirun.PaceHiRunStubAndroid;
import TRom.pacehirun.UserActItem;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TwsActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvalin.devicemanager.band.activities.R;
import com.alvalin.devicemanager.band.activities.ServerConfig;
import com.alvalin.devicemanager.band.activities.TheApplication;
import com.alvalin.devicemanager.band.activities.adapter.ActivitiesAdapter;
import com.alvalin.devicemanager.band.activities.activitiy.FindOrCreateActivitiesActivity;
import com.alvalin.devicemanager.band.activities.bandact.BandActManager;
import com.alvalin.devicemanager.band.activities.util.ActMessageFormatter;
import com.alvalin.devicemanager.band.util.ActivityInfo;
import com.alvalin.devicemanager.band.util.PreferenceUtils;
import com.tencent.tws.assistant.support.v4.app.Fragment;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.health.wup.GroupAndActWupManager;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

/**
 * The fragment is its own click listener for the banner and its own item listener for the list.
 * Its state fields are package-private so the static nested helpers, which each hold the fragment,
 * can reach them.
 */
public class MainFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String   TAG                 = "MainFragment";
    private static final String   PKG_NAME            = "com.alvalin.devicemanager.band.activities";
    /**
     * Message codes for mHandler; each what value selects one branch in MainFragmentHandler,
     * together with MSG_FILL_DATA below.
     */
    private static final int      MSG_WUP_REQUEST_FAILED = 3;
    private static final int      MSG_UI_UPDATE_INVITE_VIEW = 2;
    private static final int      MSG_UI_SHOW_ACT_CANCEL_MSG_DLG = 4;

    /**
     * Retries of the list request after a failure. It is set to zero only in initEnvVars and
     * raised by the handler up to three.
     */
    int                 tryNums = 0;

    /**
     * Bound to the main looper, so every message it handles changes views on the UI thread,
     * whichever thread sends it.
     */
    Handler                       mHandler            = new MainFragmentHandler(this);

    private ListView    mListView;
    ActivitiesAdapter   mAdapter;
    /**
     * The adapter is built on this same object, so it is refilled in place by clearing and
     * re-adding; assigning a new list here would leave the adapter showing the old one.
     */
    ArrayList           mInfos;
    private View        mInviteInfoView;
    private TextView    mInviteInfoTitle;
    /**
     * Banner target. It is set from a response with a positive count and set to null on every
     * other outcome, which makes a banner tap do nothing.
     */
    private String      mInviteInfoUrl;

    private String      mUrlParam;

    /**
     * Created in initEnvVars. Resources and pluginInflater come from here rather than from the
     * host activity, because the R ids used belong to that package.
     */
    private Context pluginContext;
    private LayoutInflater pluginInflater;

    protected static final int MSG_FILL_DATA = 1;


    /**
     * Posts to the host activity's UI thread, so getActivity() must be non-null when this is
     * called.
     */
    final void showToast(String text) {
        getActivity().runOnUiThread(new ShowToastRunnable(this, text));
    }

    /**
     * Passes the list as the message object; the handler copies its elements into mInfos, so the
     * caller's list is not kept.
     */
    final void fillData(ArrayList data) {
        mHandler.obtainMessage(MSG_FILL_DATA, data).sendToTarget();
    }


    private void getActCancelMsgInfo() {
        GroupAndActWupManager.getInstance().getActCancelMsgInfo(new ActCancelMsgCallback(this));
    }

    /**
     * Also called again by MainFragmentHandler on each retry; UserActInfoCallback either builds
     * rows or reports failure.
     */
    final void getUserActInfo() {
        GroupAndActWupManager.getInstance().getUserActInfo(0L,
                new UserActInfoCallback(this));
    }

    final void getUserActInviteInfo() {
        GroupAndActWupManager.getInstance().getUserActInviteCountInfo(new InviteCountCallback(this));
    }

    /**
     * Success needs both the transport error code and the server ret to be zero. A non-null,
     * non-empty list is joined into one text by ActMessageFormatter and shown in a dialog through
     * mHandler; an empty list shows nothing. On failure, a ret that AccountManager treats as an
     * expired login starts a token refresh, with no retry here.
     */
    final void handleActCancelMsgInfoResult(PaceHiRunStubAndroid.GetActCancelMsgResult result) {
        int errCode = result.getErrorCode();
        int ret = result.getRet();
        QRomLog.d(TAG, "[handleActCancelMsgInfoResult] errCode=" + errCode  + "ret=" + ret);

        if (errCode == 0 && ret == 0) {
            List actCancelMsgs = result.getRsp().getMsg_list();
            if (null != actCancelMsgs && !actCancelMsgs.isEmpty()) {
                QRomLog.d(TAG, "[handleActCancelMsgInfoResult] actCancelMsgs=" + actCancelMsgs.toString());
                String showText = ActMessageFormatter.format(actCancelMsgs);
                mHandler.obtainMessage(MSG_UI_SHOW_ACT_CANCEL_MSG_DLG, showText).sendToTarget();
            }
        } else if (AccountManager.isLoginExpired(ret)) {
            QRomLog.d(TAG, "[handleActCancelMsgInfoResult] refreshLoginAccessToken");
            AccountManager.getInstance().refreshLoginAccessToken();
        }
    }

    /**
     * Opens base URL + "/act_history" without a menu, passing the saved urlParam, or "" if none is
     * stored.
     */
    final void handleHistoryClick() {
        mUrlParam = PreferenceUtils.getString(TheApplication.context, "urlParam", "");
        QRomLog.d(TAG, "[handleHistoryClick] mUrlParam=" + mUrlParam);
        Intent actIntent = new Intent(pluginContext, FindOrCreateActivitiesActivity.class);
        actIntent.putExtra("url",
                ServerConfig.getInstance().getBaseUrl() + "/act_history");
        actIntent.putExtra("param", mUrlParam);
        actIntent.putExtra("title",pluginContext.getResources().getString(R.string.history_actionbar_title));
        actIntent.putExtra("hasMenu", false);
        startActivity(actIntent);
    }

    /**
     * Does nothing while mInviteInfoUrl is null or empty, which is the state after any failed or
     * zero-count invite response.
     */
    private void handleInviteInfoViewClick() {
        mUrlParam = PreferenceUtils.getString(TheApplication.context, "urlParam", "");
        QRomLog.d(TAG, "[handleInviteInfoViewClick] mUrlParam=" + mUrlParam);
        if (!TextUtils.isEmpty(mInviteInfoUrl)) {
            Intent actIntent = new Intent(pluginContext, FindOrCreateActivitiesActivity.class);
            actIntent.putExtra("url", mInviteInfoUrl);
            actIntent.putExtra("param", mUrlParam);
            actIntent.putExtra("title", pluginContext.getResources().getString(R.string.invite_actionbar_title));
            actIntent.putExtra("hasMenu", false);

            startActivity(actIntent);
        }
    }

    /**
     * Only a successful response with a count above zero keeps the banner: it stores the URL and
     * returns early. Every other path, including success with count 0, clears the URL and sends
     * -1, which hides the banner. For example, count 3 sends arg1 3 and the title is formatted
     * with 3. The count is cast to int for arg1.
     */
    final void handleUserActInviteCountInfoResult(PaceHiRunStubAndroid.GetUserActInviteCountResult result) {
        int errCode = result.getErrorCode();
        int ret = result.getRet();
        QRomLog.d(TAG, "[handleUserActInviteCountInfoResult] errCode=" + errCode + "ret=" + ret);

        if (errCode == 0 && ret == 0) {
            GetUserActInviteCountRsp rsp = result.getRsp();
            QRomLog.d(TAG, "count=" + rsp.count + "url=" + rsp.goto_url);

            if (rsp.count > 0) {
                mInviteInfoUrl = rsp.goto_url;
                mHandler.obtainMessage(MSG_UI_UPDATE_INVITE_VIEW, (int)rsp.count, 0).sendToTarget();
                // Without this return the code below would clear the URL just stored and hide the
                // banner.
                return;
            }
        } else if (AccountManager.isLoginExpired(ret)) {
            QRomLog.d(TAG, "[handleUserActInviteCountInfoResult] refreshLoginAccessToken");
            AccountManager.getInstance().refreshLoginAccessToken();
        }

        mInviteInfoUrl = null;
        mHandler.obtainMessage(MSG_UI_UPDATE_INVITE_VIEW, -1, 0).sendToTarget();
    }

    private void initActionbar(){
        getActivity().setTitle(pluginContext.getResources().getString(R.string.app_title));
    }

    /**
     * If the package context cannot be created, the exception is only printed and pluginContext
     * and pluginInflater stay null.
     */
    private void initEnvVars() {
        try {
            pluginContext = getActivity().createPackageContext(PKG_NAME, 0);
            pluginInflater = (LayoutInflater) pluginContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        tryNums = 0;
    }

    private void initInviteInfoView(View rootView) {
        mInviteInfoView = rootView.findViewById(R.id.layout_invite_info);
        mInviteInfoView.setOnClickListener(this);
        mInviteInfoTitle = (TextView)rootView.findViewById(R.id.invite_title);
    }

    /**
     * The list starts empty; rows appear only once a MSG_FILL_DATA message is handled.
     */
    private void initListView(View rootView) {
        mListView = (ListView) rootView.findViewById(R.id.activities_list_view);
        mInfos = new ArrayList<ActivityInfo>();
        mAdapter = new ActivitiesAdapter(pluginContext, mInfos);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    private void initRootView(View rootView) {
        // Content sits under the overlaid action bar, so push it down by the bar height
        if (getActivity().getWindow().hasFeature(Window.FEATURE_ACTION_BAR_OVERLAY)) {
            // The bar height comes from the plugin's dimension. A TwsActivity adds the status bar
            // height, e.g. 48px bar plus 24px status gives 72px top padding.
            int actionBarHeight =  (int) pluginContext.getResources().getDimension(R.dimen.tws_healthlkit_bar_height);

            if (getActivity() instanceof TwsActivity) {
                actionBarHeight += TwsActivity.getStatusBarHeight();
            }

            rootView.setPadding(0, actionBarHeight, 0, 0);
        }
    }

    /**
     * Receives msg.arg1 widened to long. Zero or less, including the -1 sent on failure, hides the
     * banner; a positive count shows it with the count formatted into invite_info_title.
     */
    final void updateInviteView(final long count) {
        if (count <= 0) {
            mInviteInfoView.setVisibility(View.GONE);
        } else {
            mInviteInfoView.setVisibility(View.VISIBLE);
            String titleTxt = pluginContext.getString(R.string.invite_info_title, count);
            mInviteInfoTitle.setText(titleTxt);
        }
    }

    /**
     * initListView creates mInfos and mAdapter, which the handler reads. The requests start in
     * onResume, which comes after onCreateView in the fragment lifecycle, so they exist by the
     * time results arrive.
     */
    public void initViews(View rootView) {

        initRootView(rootView);

        initInviteInfoView(rootView);

        initListView(rootView);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
        case R.id.layout_invite_info:
            handleInviteInfoViewClick();
            break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initEnvVars();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        initActionbar();

        View rootView = pluginInflater.inflate(R.layout.fragment_activities_layout, container, false);
        initViews(rootView);

        return rootView;
    }


    @Override
    public void onFocus(Activity activity) {
        super.onFocus(activity);

        Activity attachedActivity = getActivity();
        QRomLog.d(TAG, "[onFocus] container=" + activity+ "activity=" + attachedActivity);
        if (null == attachedActivity) {
            attachedActivity = activity;
        }

        if (attachedActivity instanceof TwsActivity) {
            QRomLog.d(TAG, "[onFocus] setOnClickListener");
            ((TwsActivity)attachedActivity).getTwsActionBar().getActionBarHome().setOnClickListener(new HomeClickListener(this));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActivityInfo ai = (ActivityInfo) mInfos.get(position);
        mUrlParam = PreferenceUtils.getString(TheApplication.context, "urlParam", "");

        switch (ai.getType()) {
        case 0:
            String actUrl = ai.getAltUrl();

            Intent actIntent = new Intent(pluginContext, FindOrCreateActivitiesActivity.class);
            actIntent.putExtra("url", actUrl);
            actIntent.putExtra("param", mUrlParam);
            actIntent.putExtra("activityId", ai.getActivityId());
            actIntent.putExtra("role", ai.getRole());
            actIntent.putExtra("hasMenu", false);
            startActivity(actIntent);
            break;
        case 2:
        case 3:
        case 4:
            Intent groupIntent = new Intent(pluginContext, FindOrCreateActivitiesActivity.class);
            groupIntent.putExtra("url", ai.getUrl());
            groupIntent.putExtra("param", mUrlParam);
            groupIntent.putExtra("activityId", ai.getActivityId());
            groupIntent.putExtra("role", ai.getRole());
            groupIntent.putExtra("hasMenu", true);
            startActivity(groupIntent);
            break;
        case 1:
            Intent reachAchIntent = new Intent(pluginContext, FindOrCreateActivitiesActivity.class);
            reachAchIntent.putExtra("url", ai.getUrl());
            reachAchIntent.putExtra("param", mUrlParam);
            reachAchIntent.putExtra("title",pluginContext.getResources().getString(R.string.reach_activities_title));
            reachAchIntent.putExtra("activityId", ai.getActivityId());
            reachAchIntent.putExtra("role", ai.getRole());
            reachAchIntent.putExtra("hasMenu", true);
            startActivity(reachAchIntent);
            break;
        case 100:
            Intent moreActIntent = new Intent(pluginContext, FindOrCreateActivitiesActivity.class);
            moreActIntent.putExtra("url",
                    ServerConfig.getInstance().getBaseUrl() + "/more_act");
            moreActIntent.putExtra("param", mUrlParam);
            moreActIntent.putExtra("title",pluginContext.getResources().getString(R.string.more_activities_title));
            moreActIntent.putExtra("hasMenu", false);
            startActivity(moreActIntent);
            break;
        default:
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BandActManager.getInstance(TheApplication.context).fetchUrlParam();
        getUserActInfo();
        getUserActInviteInfo();
        getActCancelMsgInfo();
    }

    /**
     * The dialog is built on the host activity while its texts come from the plugin context; the
     * positive button has a null listener, so it only dismisses.
     */
    public void showActCancelMsgDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(pluginContext.getString(R.string.act_cancel_dlg_title));
        builder.setMessage(message);
        builder.setPositiveButton(pluginContext.getString(R.string.act_cancel_dlg_btn), null);
        builder.create().show();
    }

    /**
     * Carries every UI change that follows a request result, using the fragment it was constructed
     * with.
     */
    static final class MainFragmentHandler extends Handler {
        private final MainFragment fragment;

        MainFragmentHandler(MainFragment fragment) {
            super(Looper.getMainLooper());
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_FILL_DATA:
                // Replaces all rows at once and then notifies the adapter; msg.obj must be an
                // ArrayList or the cast fails.
                fragment.mInfos.clear();
                fragment.mInfos.addAll((ArrayList) msg.obj);
                fragment.mAdapter.notifyDataSetChanged();
                break;
            case MSG_UI_UPDATE_INVITE_VIEW:
                fragment.updateInviteView(msg.arg1);
                break;
            case MSG_UI_SHOW_ACT_CANCEL_MSG_DLG:
                fragment.showActCancelMsgDialog((String) msg.obj);
                break;
            case MSG_WUP_REQUEST_FAILED:
                // The list request is asked again up to three times before the user is told.
                if (fragment.tryNums < 3) {
                    fragment.tryNums++;
                    fragment.getUserActInfo();
                } else {
                    fragment.showToast(fragment.pluginContext.getString(R.string.network_error));
                }
                break;
            default:
                break;
            }
        }
    }

    /**
     * Run through runOnUiThread by showToast; it reads getActivity() only when it runs.
     */
    static final class ShowToastRunnable implements Runnable {
        private final MainFragment fragment;
        private final String text;

        ShowToastRunnable(MainFragment fragment, String text) {
            this.fragment = fragment;
            this.text = text;
        }

        @Override
        public void run() {
            Toast.makeText(fragment.getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The user's activities become rows, followed by the "more activities" row. A failed request
     * goes to MSG_WUP_REQUEST_FAILED.
     */
    static final class UserActInfoCallback implements GroupAndActWupManager.GetUserActInfoCallBack {
        private final MainFragment fragment;

        UserActInfoCallback(MainFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResult(PaceHiRunStubAndroid.GetUserActInfoResult result) {
            // A nonzero error code or ret counts as failure. Unlike the other two results, there
            // is no expired-login check here, only the retry message.
            if (result.getErrorCode() != 0 || result.getRet() != 0) {
                fragment.mHandler.sendEmptyMessage(MSG_WUP_REQUEST_FAILED);
                return;
            }
            ArrayList<ActivityInfo> infos = new ArrayList<ActivityInfo>();
            // A null act_list yields no user rows, so the list holds only the "more activities"
            // row.
            if (result.getRsp().act_list != null) {
                for (UserActItem item : result.getRsp().act_list) {
                    infos.add(new ActivityInfo(item.type, item.url, item.alt_url, item.act_id, item.role, item.act_name));
                }
            }
            // Type 100 with empty fields marks the "more activities" row for onItemClick. It is
            // appended even when the user has no activities, so the list is never empty after a
            // successful fetch.
            infos.add(new ActivityInfo(100, null, null, 0L, 0, null));
            fragment.fillData(infos);
        }
    }

    /**
     * Passes the invite-count result straight to handleUserActInviteCountInfoResult.
     */
    static final class InviteCountCallback implements GroupAndActWupManager.GetUserActInviteCountCallBack {
        private final MainFragment fragment;

        InviteCountCallback(MainFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResult(PaceHiRunStubAndroid.GetUserActInviteCountResult result) {
            fragment.handleUserActInviteCountInfoResult(result);
        }
    }

    /**
     * Passes the cancel-notice result straight to handleActCancelMsgInfoResult.
     */
    static final class ActCancelMsgCallback implements GroupAndActWupManager.GetActCancelMsgCallBack {
        private final MainFragment fragment;

        ActCancelMsgCallback(MainFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResult(PaceHiRunStubAndroid.GetActCancelMsgResult result) {
            fragment.handleActCancelMsgInfoResult(result);
        }
    }

    /**
     * Installed on the action bar's home button in onFocus; a tap opens the history page.
     */
    static final class HomeClickListener implements View.OnClickListener {
        private final MainFragment fragment;

        HomeClickListener(MainFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            fragment.handleHistoryClick();
        }
    }
}
