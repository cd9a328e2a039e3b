package com.garvinix.note9samsungtheme;

import android.preference.Preference;

/**
 * Records the click, then runs LauncherSetting.showThemePicker; returns true so no default handling
 * follows.
 */
final class RemoveThemeClickListener extends MyOnPreferenceClickListener {

    final LauncherSetting settings;

    RemoveThemeClickListener(LauncherSetting setting) {
        settings = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        // The settings activity is both receiver and context, so the picker opens over this
        // screen.
        settings.showThemePicker(settings);
        return true;
    }
}
