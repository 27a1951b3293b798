/*
 * Stand-in for the TWS UI library's action bar: a row laid over the top of the activity's window
 * with a "Home" button, the title and, once asked for, the multi-choice toggle, all tappable.
 */
package com.tencent.tws.assistant.app;

import android.app.Activity;
import android.app.TwsActivity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

public class ActionBar {
    private final LinearLayout bar;
    private final Button home;
    private final TextView title;
    private final ToggleButton multiChoice;

    public ActionBar(Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        home = new Button(activity);
        home.setText("Home");
        title = new TextView(activity);
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        multiChoice = new ToggleButton(activity);
        multiChoice.setVisibility(View.GONE);
        bar.addView(home);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(multiChoice);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density + 0.5f), Gravity.TOP);
        params.topMargin = TwsActivity.getStatusBarHeight();
        ((ViewGroup) activity.getWindow().getDecorView()).addView(bar, params);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public View getMultiChoiceView(boolean create) {
        multiChoice.setVisibility(View.VISIBLE);
        return multiChoice;
    }

    public View getActionBarHome() {
        return home;
    }
}
