/*
 * Updates the preference summary to the chosen value. Any value that parses to 7 or more also
 * stores "0" as the linked option; for example, "10" resets it and "3" leaves it alone. Returning
 * true accepts the change.
 */
package com.garvinix.note9samsungtheme;

import android.preference.Preference;

import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;

final class ValuePreferenceChangeListener implements Preference.OnPreferenceChangeListener {

    final LauncherSetting settings;

    ValuePreferenceChangeListener(LauncherSetting setting) {
        settings = setting;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference,
            Object value) {
        LauncherSetting.updateSummary(preference, value);
        // The value must be a numeric string, because Integer.parseInt throws
        // NumberFormatException on anything else.
        if (Integer.parseInt((String) value) >= 7) {
            SettingsStore.saveLinkedOption(settings, "0");
        }
        return true;
    }
}
