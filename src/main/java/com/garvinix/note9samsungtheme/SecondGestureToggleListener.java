/*
 * Handles clicks on the second gesture checkbox in the same way as the first gesture handler, but
 * with request code 1002.
 */
package com.garvinix.note9samsungtheme;

import android.preference.Preference;

final class SecondGestureToggleListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    SecondGestureToggleListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        // A fresh check is undone at once, and request 1002 is started through LauncherSetting
        // instead.
        if (this.setting.secondGesturePreference.isChecked()) {
            LauncherSetting.startRequest(this.setting, 1002);
            this.setting.secondGesturePreference.setChecked(false);
        } else if (!this.setting.firstGesturePreference.isChecked()) {
            this.setting.refreshSettings(this.setting);
        }
        return true;
    }
}
