package com.garvinix.note9samsungtheme;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Turns an icon bitmap into the PNG bytes of a favorites row's icon column.
 */
final class BitmapBytes {

    private BitmapBytes() {
    }

    /** The bitmap as PNG bytes. */
    static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
