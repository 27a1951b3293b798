package com.alvalin.devicemanager.band.activities.util;

import android.text.TextUtils;

import java.util.List;

/**
 * Puts the cancel messages one a line, for the cancel dialog.
 */
public class ActMessageFormatter {
    public static String format(List messages) {
        return TextUtils.join("\n", messages);
    }
}
