/*
 * Stand-in for the TWS UI library's activity: a plain Activity whose action bar (see ActionBar)
 * overlays the top of the window, below the status bar.
 */
package android.app;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;

import com.tencent.tws.assistant.app.ActionBar;

public class TwsActivity extends Activity {
    private ActionBar twsActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
    }

    public ActionBar getTwsActionBar() {
        if (twsActionBar == null) {
            twsActionBar = new ActionBar(this);
            twsActionBar.setTitle(getTitle());
        }
        return twsActionBar;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        getTwsActionBar().setTitle(title);
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
