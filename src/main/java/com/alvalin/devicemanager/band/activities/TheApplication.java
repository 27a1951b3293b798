/*
 * Sets up process-wide state when the app process starts. It publishes this instance and the
 * application context in static fields, passes the context to GlobalObj, and only then starts
 * BandActManager.
 */
package com.alvalin.devicemanager.band.activities;

import android.app.Application;
import android.content.Context;

import com.alvalin.devicemanager.band.activities.bandact.BandActManager;
import com.tencent.tws.framework.global.GlobalObj;

public class TheApplication extends Application {
    public static TheApplication instance;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        GlobalObj.g_appContext = context;
        BandActManager.getInstance(this).init();
    }
}
