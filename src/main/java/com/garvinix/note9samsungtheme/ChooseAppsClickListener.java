/*
 * Opens ChoseAppsActivity with the app list that SettingsStore holds as selected and the
 * settings_menu_apps_show_on_apps_title string as its title. Unlike ChooseAllAppsClickListener, it
 * calls start and passes no request code.
 */
package com.garvinix.note9samsungtheme;

import android.preference.Preference;

import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;

final class ChooseAppsClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    ChooseAppsClickListener(LauncherSetting launcherSetting) {
        super();
        this.setting = launcherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        ChoseAppsActivity.start(this.setting, SettingsStore.getSelectedApps(this.setting), this.setting.getString(R.string.settings_menu_apps_show_on_apps_title));
        return true;
    }
}
