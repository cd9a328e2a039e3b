package com.garvinix.note9samsungtheme;

import android.preference.Preference;

/**
 * Records the click, then runs LauncherSetting.access$5100; returns true so no default handling
 * follows.
 */
final class SettingClickListener2 extends MyOnPreferenceClickListener {

    final LauncherSetting settings;

    SettingClickListener2(LauncherSetting setting) {
        settings = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        LauncherSetting.access$5100(settings, settings);
        return true;
    }
}
