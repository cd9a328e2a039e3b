package com.garvinix.note9samsungtheme.theme.store.config;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen size a wallpaper is cropped to, in portrait: width is the short side and height the
 * long one. Zero until init runs.
 */
public final class WallpaperSizeConfig {
    public static int width;
    public static int height;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // min and max give the same result in either orientation: a 2960x1440 screen gives width
        // 1440 and height 2960.
        width = Math.min(metrics.widthPixels, metrics.heightPixels);
        height = Math.max(metrics.widthPixels, metrics.heightPixels);
    }
}
