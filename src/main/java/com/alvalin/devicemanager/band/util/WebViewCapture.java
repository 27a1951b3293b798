package com.alvalin.devicemanager.band.util;

import android.graphics.Bitmap;

import com.alvalin.devicemanager.band.activities.TheApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import qrom.component.log.QRomLog;

/**
 * Saves captured pictures in the app's files folder.
 */
public class WebViewCapture {

    /**
     * Writes the bitmap as PNG to "name.png" and returns the file's path. When writing fails the
     * path is still returned, and the file does not exist.
     */
    public static String saveBitmap(Bitmap bitmap, String name) {
        File file = new File(TheApplication.context.getFilesDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            QRomLog.e("WebViewCapture", "saveBitmap", e);
        }
        return file.getAbsolutePath();
    }
}
