/*
 * Runs the shared click hooks, then clears a flag in SettingsStore if the given checkbox is
 * checked at the time of the click. An unchecked box leaves the stored flag as it was.
 */
package com.garvinix.note9samsungtheme;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;

final class DisableOptionClickListener extends MyOnPreferenceClickListener {
    final CheckBoxPreference checkBoxPreference;
    final LauncherSetting setting;

    DisableOptionClickListener(LauncherSetting setting, CheckBoxPreference preference) {
        this.setting = setting;
        this.checkBoxPreference = preference;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        if (checkBoxPreference.isChecked()) {
            SettingsStore.setFlag(setting, false);
        }
        return true;
    }
}
