package com.garvinix.note9samsungtheme;

import android.preference.Preference;

/**
 * Records the click, then passes the third list preference to LauncherSetting.access$4000; returns
 * true so no default handling follows.
 */
final class SettingClickListener11 extends MyOnPreferenceClickListener {

    final LauncherSetting settings;

    SettingClickListener11(LauncherSetting setting) {
        settings = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        LauncherSetting.access$4000(settings, settings, settings.thirdListPreference);
        return true;
    }
}
