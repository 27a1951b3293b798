/*
 * Reports whether a package is present by asking PackageManager for its ApplicationInfo and
 * treating any thrown exception as not installed.
 */
package com.alvalin.devicemanager.band.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    public static boolean isAppInstalled(Context context, String appName){
        // A null argument or a name shorter than three characters returns false without querying
        // PackageManager.
        if (null == context || null == appName || appName.length() < 3) {
            return false;
        }
        
        boolean isInstalled = true;
        PackageManager pm = context.getPackageManager();
        try {
            pm.getApplicationInfo(appName, PackageManager.GET_UNINSTALLED_PACKAGES);
            
        } catch (Exception e) {
            isInstalled = false;
        }
        
        return isInstalled;
    }
    
}
