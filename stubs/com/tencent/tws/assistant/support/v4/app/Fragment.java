/*
 * Stand-in for the TWS UI library's fragment: android.app.Fragment with the container's focus hook.
 */
package com.tencent.tws.assistant.support.v4.app;

import android.app.Activity;

public class Fragment extends android.app.Fragment {
    /** Called by the container when this fragment's page gets the focus. */
    public void onFocus(Activity activity) {
    }
}
