/*
 * When the orientation preference changes, it enables horizontalOnlyPreference only for the exact
 * value "Horizontal". It also sets the summary to the label LayoutModeLabels gives for the new
 * value.
 */
package com.garvinix.note9samsungtheme;

import android.preference.Preference;

import com.garvinix.note9samsungtheme.util.LayoutModeLabels;

final class OrientationChangeListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting setting;

    OrientationChangeListener(LauncherSetting launcherSetting) {
        this.setting = launcherSetting;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        LauncherSetting.onPreferenceChanged(preference, newValue);
        if (this.setting.horizontalOnlyPreference != null) {
            // The comparison is case-sensitive, so "horizontal" leaves the dependent preference
            // disabled.
            this.setting.horizontalOnlyPreference.setEnabled(newValue.toString().equals("Horizontal"));
        }
        preference.setSummary(LayoutModeLabels.getLayoutModeLabel(this.setting, (String) newValue));
        return true;
    }
}
