/*
 * Static display and accessibility helpers: picking a density one bucket higher on large screens,
 * reporting hardware acceleration of a view, and checking whether a named accessibility service is
 * switched on in secure settings.
 */
package com.garvinix.note9samsungtheme.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Transformation;

public final class DisplayUtils {
    private static Matrix matrix = new Matrix();
    private static Transformation transformation = new Transformation();

    /**
     * Computes the smallest screen side in dp from pixel size and density; for 1080x2220 pixels at
     * density 3.0 that is 360, below 600, so the device density is returned unchanged.
     */
    public static int getScaledDensityDpi(Context context) {
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        Resources res = context.getResources();
        int width = res.getDisplayMetrics().widthPixels;
        int height = res.getDisplayMetrics().heightPixels;
        // Tablets (smallest width of 600dp or more) use the next density bucket
        if ((int) ((width < height ? width : height) / res.getDisplayMetrics().density) < 600) {
            return densityDpi;
        }
        // Named buckets map one step up, with DENSITY_TV (213) going to DENSITY_XHIGH just like
        // DENSITY_HIGH.
        switch (densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                return DisplayMetrics.DENSITY_MEDIUM;
            case DisplayMetrics.DENSITY_MEDIUM:
                return DisplayMetrics.DENSITY_HIGH;
            case DisplayMetrics.DENSITY_TV:
                return DisplayMetrics.DENSITY_XHIGH;
            case DisplayMetrics.DENSITY_HIGH:
                return DisplayMetrics.DENSITY_XHIGH;
            case DisplayMetrics.DENSITY_XHIGH:
                return DisplayMetrics.DENSITY_XXHIGH;
            case DisplayMetrics.DENSITY_XXHIGH:
                return DisplayMetrics.DENSITY_XXXHIGH;
            // Any other value is scaled by 1.5 and rounded half up, for example 640 gives 960.5,
            // truncated to 960.
            default:
                return (int) ((densityDpi * 1.5f) + 0.5f);
        }
    }

    /**
     * Views on releases before Honeycomb always report false.
     */
    public static boolean isHardwareAccelerated(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return view.isHardwareAccelerated();
        }
        return false;
    }

    public static boolean isAccessibilityServiceEnabled(Context ctx, String name) {
        int accessibilityEnabled = 0;
        try {
            accessibilityEnabled = Settings.Secure.getInt(ctx.getContentResolver(), "accessibility_enabled");
        } catch (Settings.SettingNotFoundException e) {
            new StringBuilder("Error finding setting, default accessibility to not found: ").append(e.getMessage());
        }
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        // A missing accessibility_enabled setting leaves the value at 0, so it is treated as
        // disabled.
        if (accessibilityEnabled != 1) {
            return false;
        }
        String settingValue = Settings.Secure.getString(ctx.getContentResolver(), "enabled_accessibility_services");
        if (settingValue == null) {
            return false;
        }
        // The services setting is a colon-separated list; the loop returns true at the first entry
        // equal to name ignoring case, and false once the list runs out.
        splitter.setString(settingValue);
        do {
            if (!splitter.hasNext()) {
                return false;
            }
        } while (!splitter.next().equalsIgnoreCase(name));
        return true;
    }
}
