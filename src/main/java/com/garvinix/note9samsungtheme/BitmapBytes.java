package com.garvinix.note9samsungtheme;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Turns an icon bitmap into the PNG bytes of a favorites row's icon column.
 */
final class BitmapBytes {

    private BitmapBytes() {
    }

    /** The bitmap as PNG bytes, or null when it cannot be written. */
    static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(bitmap.getWidth() * bitmap.getHeight() * 4);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
