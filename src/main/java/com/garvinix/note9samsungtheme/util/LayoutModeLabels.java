/*
 * Turns a stored layout mode into its localized label, matching "Vertical" and "Vertical with
 * category" exactly; any other value, null included, gets the horizontal label.
 */
package com.garvinix.note9samsungtheme.util;

import android.content.Context;
import android.text.TextUtils;

import com.garvinix.note9samsungtheme.R;

public final class LayoutModeLabels {
    public static String getLayoutModeLabel(Context context, String mode) {
        if (TextUtils.equals(mode, "Vertical")) {
            return context.getString(R.string.pref_layout_mode_vertical);
        }
        if (TextUtils.equals(mode, "Vertical with category")) {
            return context.getString(R.string.pref_layout_mode_vertical_with_category);
        }
        return context.getString(R.string.pref_layout_mode_horizontal);
    }
}
