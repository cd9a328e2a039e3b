/*
 * Launches a fixed activity of a separate wallpaper package when that package is installed;
 * otherwise it opens the store page for that package. Only the base-class click hook runs, because
 * LauncherSetting.onPreferenceClicked is not called here.
 */
package com.garvinix.note9samsungtheme;

import android.preference.Preference;

import com.garvinix.note9samsungtheme.util.AppInstallHelper;

final class MoreWallpapersClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;
    final String activityName = "com.kk.wallpaper.main.MainWallpaper";
    final String packageName = "com.kk.wallpaper";

    MoreWallpapersClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        // The installed check decides between a direct launch and a store visit, so a missing
        // package never reaches startComponent.
        if (AppInstallHelper.isAppInstalled(this.setting, this.packageName)) {
            AppInstallHelper.startComponent(this.setting, this.packageName, this.activityName);
        } else {
            AppInstallHelper.openStore(this.setting, this.packageName);
        }
        return true;
    }
}
