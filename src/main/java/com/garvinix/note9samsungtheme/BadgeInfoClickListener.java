package com.garvinix.note9samsungtheme;

import android.preference.Preference;

/**
 * Records the click, then runs LauncherSetting.access$5500; returns true so no default handling
 * follows.
 */
final class SettingClickListener4 extends MyOnPreferenceClickListener {

    final LauncherSetting settings;

    SettingClickListener4(LauncherSetting setting) {
        settings = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        LauncherSetting.access$5500(settings, settings);
        return true;
    }
}
