/*
 * Records the click, then calls openPreference on the owning screen with the clicked preference,
 * returning true to mark the click as handled.
 */
package com.garvinix.note9samsungtheme;

import android.preference.Preference;

final class IconClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    IconClickListener(LauncherSetting launcherSetting) {
        super();
        this.setting = launcherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        this.setting.openPreference(preference);
        return true;
    }
}
