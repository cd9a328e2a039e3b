/*
 * Records the click, then calls refresh on the settings screen, passing the screen itself as the
 * argument. Returning true marks the click as consumed.
 */
package com.garvinix.note9samsungtheme;

import android.preference.Preference;

final class RefreshClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    RefreshClickListener(LauncherSetting launcherSetting) {
        super();
        this.setting = launcherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        this.setting.refresh(this.setting);
        return true;
    }
}
