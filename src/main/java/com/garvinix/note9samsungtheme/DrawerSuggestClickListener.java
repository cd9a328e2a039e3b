package com.garvinix.note9samsungtheme;

import android.preference.Preference;

/**
 * Records the click, then runs LauncherSetting.openDrawerSuggest; returns true so no default handling
 * follows.
 */
final class DrawerSuggestClickListener extends MyOnPreferenceClickListener {

    final LauncherSetting settings;

    DrawerSuggestClickListener(LauncherSetting setting) {
        settings = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The base handling runs first, then the click is recorded.
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        // The settings screen is both the receiver and the argument, so the screen opens from it.
        settings.openDrawerSuggest(settings);
        return true;
    }
}
