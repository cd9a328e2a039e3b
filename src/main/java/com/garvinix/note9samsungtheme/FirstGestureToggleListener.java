/*
 * Handles clicks on the first gesture checkbox.
 */
package com.garvinix.note9samsungtheme;

import android.preference.Preference;

final class FirstGestureToggleListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    FirstGestureToggleListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        // A fresh check is undone at once, and request 1001 is started through LauncherSetting
        // instead, so the box does not stay checked from the click itself.
        if (this.setting.firstGesturePreference.isChecked()) {
            LauncherSetting.startRequest(this.setting, 1001);
            this.setting.firstGesturePreference.setChecked(false);
        } else if (!this.setting.secondGesturePreference.isChecked()) {
            this.setting.refreshSettings(this.setting);
        }
        return true;
    }
}
