/*
 * Stand-in for the host's app-store download helper: records which package was asked for and
 * downloads nothing.
 */
package com.tencent.tws.phoneside.download.store;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TMAssistantUtil {
    public static final List<String> requestedPackages = Collections.synchronizedList(new ArrayList<String>());

    public static void openTMAssistantBySDK(String packageName, int source, boolean autoDownload,
            boolean autoInstall, Context context) {
        requestedPackages.add(packageName);
    }
}
