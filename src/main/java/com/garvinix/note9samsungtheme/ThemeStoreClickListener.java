/*
 * Records the click, then starts ThemeTabActivity with the settings screen as its Context. It
 * returns true so the framework treats the click as handled.
 */
package com.garvinix.note9samsungtheme;

import android.preference.Preference;

import com.garvinix.note9samsungtheme.theme.store.ThemeTabActivity;

final class ThemeStoreClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    ThemeStoreClickListener(LauncherSetting launcherSetting) {
        super();
        this.setting = launcherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        ThemeTabActivity.start(this.setting);
        return true;
    }
}
