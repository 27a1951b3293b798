/*
 * Stand-in for the host framework's globals: the application context, set by TheApplication.
 */
package com.tencent.tws.framework.global;

import android.content.Context;

public class GlobalObj {
    public static Context g_appContext;
}
