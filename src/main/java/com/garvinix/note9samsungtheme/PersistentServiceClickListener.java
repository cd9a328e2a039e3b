package com.garvinix.note9samsungtheme;

import android.preference.Preference;

/**
 * Records the click, then runs LauncherSetting.startPersistentService; returns true so no default handling
 * follows.
 */
final class PersistentServiceClickListener extends MyOnPreferenceClickListener {

    final LauncherSetting settings;

    PersistentServiceClickListener(LauncherSetting setting) {
        settings = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        // Runs after the click is recorded; the settings activity is also passed as the context.
        settings.startPersistentService(settings);
        return true;
    }
}
