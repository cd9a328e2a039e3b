/*
 * Opens ChoseNotificationAppActivity for the pref_sidebar_calculator slot, passing the app that
 * SettingsStore currently holds under that key along with the key itself.
 */
package com.garvinix.note9samsungtheme;

import android.preference.Preference;

import com.garvinix.note9samsungtheme.hide.ChoseNotificationAppActivity;
import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;

final class CalculatorAppClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    CalculatorAppClickListener(LauncherSetting launcherSetting) {
        super();
        this.setting = launcherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        // Both arguments use the same key string; changing only one would pair this slot with
        // another slot's stored app.
        ChoseNotificationAppActivity.start(this.setting, SettingsStore.getSidebarApp(this.setting, "pref_sidebar_calculator"), "pref_sidebar_calculator");
        return true;
    }
}
