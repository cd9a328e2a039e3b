package com.garvinix.note9samsungtheme;

import android.preference.Preference;

/**
 * Records the click, then shows the wallpaper update interval list through
 * LauncherSetting.showListChoices; returns true so no default handling follows.
 */
final class WallpaperUpdateIntervalClickListener extends MyOnPreferenceClickListener {

    final LauncherSetting settings;

    WallpaperUpdateIntervalClickListener(LauncherSetting setting) {
        settings = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        // Reads the preference field when clicked, so it must be set before the screen takes
        // clicks.
        settings.showListChoices(settings, settings.wallpaperUpdateIntervalPreference);
        return true;
    }
}
