package com.garvinix.note9samsungtheme;

import android.preference.Preference;

/**
 * Records the click, then runs LauncherSetting.sendShowThemes; returns true so no default handling
 * follows.
 */
final class ShowThemesClickListener extends MyOnPreferenceClickListener {

    final LauncherSetting settings;

    ShowThemesClickListener(LauncherSetting setting) {
        settings = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        // Takes no context argument: the settings activity sends the request on its own.
        settings.sendShowThemes();
        return true;
    }
}
