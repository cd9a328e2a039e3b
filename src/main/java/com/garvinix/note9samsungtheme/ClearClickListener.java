/*
 * Records the click with LauncherSetting.onPreferenceClicked, then calls clearSettings on the
 * owning screen; the clicked preference is not passed on.
 */
package com.garvinix.note9samsungtheme;

import android.preference.Preference;

final class ClearClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    ClearClickListener(LauncherSetting launcherSetting) {
        super();
        this.setting = launcherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        this.setting.clearSettings();
        return true;
    }
}
