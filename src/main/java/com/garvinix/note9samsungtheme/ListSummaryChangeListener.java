/*
 * Shows the chosen entry as the list's summary. The new value is parsed as an index into
 * app_update_interval_value, so a value of "2" shows that array's third string.
 */
package com.garvinix.note9samsungtheme;

import android.preference.ListPreference;
import android.preference.Preference;

final class ListSummaryChangeListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting setting;
    final ListPreference preference;

    ListSummaryChangeListener(LauncherSetting launcherSetting, ListPreference listPreference) {
        this.setting = launcherSetting;
        this.preference = listPreference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        LauncherSetting.onPreferenceChanged(preference, newValue);
        String[] intervalValues = this.setting.getResources().getStringArray(R.array.app_update_interval_value);
        // A non-numeric value throws NumberFormatException, and an index beyond the array throws
        // ArrayIndexOutOfBoundsException.
        this.preference.setSummary(intervalValues[Integer.parseInt((String) newValue)]);
        return true;
    }
}
