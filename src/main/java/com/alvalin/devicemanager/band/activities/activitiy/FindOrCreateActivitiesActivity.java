package com.alvalin.devicemanager.band.activities.activitiy;

import android.app.TwsActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.alvalin.devicemanager.band.activities.R;

/**
 * Shows an activity page: extra "url" with extra "param" as its query, under the "title" extra
 * when one is given.
 */
public class FindOrCreateActivitiesActivity extends TwsActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The action bar overlays the window, so the page starts below it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.topMargin = (int) getResources().getDimension(R.dimen.tws_healthlkit_bar_height)
                + TwsActivity.getStatusBarHeight();
        setContentView(webView, params);

        webView.loadUrl(pageUrl(intent.getStringExtra("url"), intent.getStringExtra("param")));
    }

    private static String pageUrl(String url, String param) {
        if (TextUtils.isEmpty(param)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + param;
    }
}
