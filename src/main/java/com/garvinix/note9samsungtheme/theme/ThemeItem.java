/*
 * One row of the theme picker, made of an icon, a label and the package that identifies the theme.
 * ThemePickerDialog compares rows by package to drop duplicates, and ThemeListAdapter draws them.
 */
package com.garvinix.note9samsungtheme.theme;

import android.graphics.drawable.Drawable;

public final class ThemeItem {
    private Drawable icon;
    private String label;
    String packageName;
    final ThemePickerDialog owner;

    public ThemeItem(ThemePickerDialog themePickerDialog, Drawable icon, String label, String packageName) {
        this.owner = themePickerDialog;
        this.icon = icon;
        this.label = label;
        this.packageName = packageName;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    /**
     * ThemeListAdapter calls this when the icon's bitmap has been recycled, so the row shows no
     * image from then on.
     */
    public final void clearIcon() {
        this.icon = null;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getPackageName() {
        return this.packageName;
    }
}
