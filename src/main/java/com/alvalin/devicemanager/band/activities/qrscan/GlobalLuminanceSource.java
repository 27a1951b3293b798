/*
 * Adapts a whole Bitmap to zxing's LuminanceSource. The constructor copies every ARGB pixel into
 * an array once and builds an RGBLuminanceSource from it. Both overrides then pass row and matrix
 * requests straight to that source.
 */
package com.alvalin.devicemanager.band.activities.qrscan;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;

/**
 * The luminance of a whole Bitmap, for decoding a picture with zxing.
 */
public class GlobalLuminanceSource extends LuminanceSource {
    private final RGBLuminanceSource source;

    public GlobalLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        // The array holds one int per pixel, so a 1000 x 800 bitmap needs 800,000 entries. The
        // stride equals the width because the rows are packed without gaps.
        int[] pixels = new int[getWidth() * getHeight()];
        bitmap.getPixels(pixels, 0, getWidth(), 0, 0, getWidth(), getHeight());
        source = new RGBLuminanceSource(getWidth(), getHeight(), pixels);
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return source.getRow(y, row);
    }

    @Override
    public byte[] getMatrix() {
        return source.getMatrix();
    }
}
