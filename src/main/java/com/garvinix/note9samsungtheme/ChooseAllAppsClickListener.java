/*
 * Launches ChoseAppsActivity through startForResult with an empty list, a title read by raw
 * resource id and request code 34.
 */
package com.garvinix.note9samsungtheme;

import android.preference.Preference;

import java.util.ArrayList;

final class ChooseAllAppsClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    ChooseAllAppsClickListener(LauncherSetting launcherSetting) {
        super();
        this.setting = launcherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        // The new ArrayList starts with nothing selected, where ChooseAppsClickListener passes the
        // selection from SettingsStore.getSelectedApps.
        ChoseAppsActivity.startForResult(this.setting, new ArrayList(), this.setting.getString(2131231124), 34);
        return true;
    }
}
