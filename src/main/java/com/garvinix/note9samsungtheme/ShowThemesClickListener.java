package com.garvinix.note9samsungtheme;

import android.preference.Preference;

/**
 * Records the click, then runs LauncherSetting.access$6100; returns true so no default handling
 * follows.
 */
final class SettingClickListener7 extends MyOnPreferenceClickListener {

    final LauncherSetting settings;

    SettingClickListener7(LauncherSetting setting) {
        settings = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        LauncherSetting.access$6100(settings, settings);
        return true;
    }
}
