/*
 * Records the click with LauncherSetting.onPreferenceClicked and passes the preference to the
 * screen's openPreference. Returning true marks the click as consumed.
 */
package com.garvinix.note9samsungtheme;

import android.preference.Preference;

final class WallpaperClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    WallpaperClickListener(LauncherSetting launcherSetting) {
        super();
        this.setting = launcherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        this.setting.openPreference(preference);
        return true;
    }
}
