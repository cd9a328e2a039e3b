/*
 * Follows the same steps as ListSummaryChangeListener: it records the change and uses the parsed
 * new value as an index into app_update_interval_value to pick the summary.
 */
package com.garvinix.note9samsungtheme;

import android.preference.ListPreference;
import android.preference.Preference;

final class ListSummaryUpdateListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting setting;
    final ListPreference preference;

    ListSummaryUpdateListener(LauncherSetting launcherSetting, ListPreference listPreference) {
        this.setting = launcherSetting;
        this.preference = listPreference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        LauncherSetting.onPreferenceChanged(preference, newValue);
        String[] intervalValues = this.setting.getResources().getStringArray(R.array.app_update_interval_value);
        // The summary is set on the ListPreference given at construction, not on the preference
        // argument. An index past the array's end throws ArrayIndexOutOfBoundsException.
        this.preference.setSummary(intervalValues[Integer.parseInt((String) newValue)]);
        return true;
    }
}
