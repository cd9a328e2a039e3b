package com.garvinix.note9samsungtheme;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Renders a re-themed shortcut icon (phone, SMS, mail and the theme shortcuts) at its display size.
 */
final class IconRenderer {

    private IconRenderer() {
    }

    /** The icon scaled to iconSize * scale pixels square. */
    static Bitmap render(Context context, Bitmap bitmap, int iconSize, float scale) {
        // Rounded, and kept at least 1 because createScaledBitmap rejects a zero size. For
        // example, 48 * 1.1f = 52.8 gives 53 px.
        int size = Math.max(1, Math.round(iconSize * scale));
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }
}
