package com.garvinix.note9samsungtheme;

import android.preference.Preference;

/**
 * Records the click, then runs LauncherSetting.showRatioDialog; returns true so no default handling
 * follows.
 */
final class IconRatioClickListener extends MyOnPreferenceClickListener {

    final LauncherSetting settings;

    IconRatioClickListener(LauncherSetting setting) {
        settings = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The base handling and onPreferenceClicked run before the dialog opens, and the result is
        // always true.
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        settings.showRatioDialog(settings);
        return true;
    }
}
