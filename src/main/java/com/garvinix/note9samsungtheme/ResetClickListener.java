/*
 * Records the click and calls resetSettings on the owning screen; the clicked preference itself is
 * not passed on.
 */
package com.garvinix.note9samsungtheme;

import android.preference.Preference;

final class ResetClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    ResetClickListener(LauncherSetting launcherSetting) {
        super();
        this.setting = launcherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        this.setting.resetSettings();
        return true;
    }
}
