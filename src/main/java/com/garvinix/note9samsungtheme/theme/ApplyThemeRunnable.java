/*
 * Saves the theme chosen in IconThemeApplyActivity and then, if the theme package defines one,
 * sets that package's wallpaper. The activity's applyTheme posts it to a Handler after the
 * positive button is pressed, and it reads themeName and themePackage from that activity.
 */
package com.garvinix.note9samsungtheme.theme;

import android.content.Context;
import android.content.res.Resources;

import com.garvinix.note9samsungtheme.LauncherApplication;
import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;
import com.garvinix.note9samsungtheme.util.AppInstallHelper;

final class ApplyThemeRunnable
implements Runnable {
    final IconThemeApplyActivity activity;

    ApplyThemeRunnable(IconThemeApplyActivity iconThemeApplyActivity) {
        this.activity = iconThemeApplyActivity;
    }

    @Override
    public final void run() {
        // Name and package are saved before any resource lookup, so they stay stored even if
        // loading the theme package's resources below fails.
        SettingsStore.setIconThemeName(this.activity, this.activity.themeName);
        SettingsStore.setIconThemePackage(this.activity, this.activity.themePackage);
        String packageName = this.activity.themePackage;
        // Apply the wallpaper named by the theme's "theme_wallpaper" string, if present
        try {
            // A NameNotFoundException for a package that is not installed ends up in the catch
            // below, skipping only the wallpaper.
            Resources resources = this.activity.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY).getResources();
            int nameId = resources.getIdentifier("theme_wallpaper", "string", packageName);
            if (nameId > 0) {
                // The string resource holds a drawable name, which is looked up as a second
                // identifier in the same package; getIdentifier returns 0 when no such resource
                // exists, so a miss at either lookup skips the wallpaper.
                int drawableId = resources.getIdentifier(resources.getString(nameId), "drawable", packageName);
                if (drawableId > 0) {
                    AppInstallHelper.setWallpaper(LauncherApplication.getContext(), resources, drawableId);
                }
            }
        }
        catch (Exception exception) {
            // Any failure is only logged; the settings saved above are kept.
            exception.printStackTrace();
        }
    }
}
