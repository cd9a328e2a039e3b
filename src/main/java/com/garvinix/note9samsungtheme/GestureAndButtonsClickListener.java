package com.garvinix.note9samsungtheme;

import android.preference.Preference;

/**
 * Records the click, then runs LauncherSetting.openGestureAndButtons; returns true so no default handling
 * follows.
 */
final class GestureAndButtonsClickListener extends MyOnPreferenceClickListener {

    final LauncherSetting settings;

    GestureAndButtonsClickListener(LauncherSetting setting) {
        settings = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        // The click is recorded before the screen opens.
        LauncherSetting.onPreferenceClicked(preference);
        // The settings screen is both the receiver and the argument.
        settings.openGestureAndButtons(settings);
        // True marks the click as handled.
        return true;
    }
}
