package com.garvinix.note9samsungtheme;

import android.preference.Preference;

/**
 * Records the click, then runs LauncherSetting.showAlphaDialog; returns true so no default handling
 * follows.
 */
final class TransparencyClickListener extends MyOnPreferenceClickListener {

    final LauncherSetting settings;

    TransparencyClickListener(LauncherSetting setting) {
        settings = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        // The settings activity is both receiver and context, so the dialog shows over this
        // screen.
        settings.showAlphaDialog(settings);
        return true;
    }
}
