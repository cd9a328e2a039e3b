package com.garvinix.note9samsungtheme;

import android.preference.Preference;

/**
 * Records the click, then runs LauncherSetting.showBadgeInfo; returns true so no default handling
 * follows.
 */
final class BadgeInfoClickListener extends MyOnPreferenceClickListener {

    final LauncherSetting settings;

    BadgeInfoClickListener(LauncherSetting setting) {
        settings = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        settings.showBadgeInfo(settings);
        return true;
    }
}
