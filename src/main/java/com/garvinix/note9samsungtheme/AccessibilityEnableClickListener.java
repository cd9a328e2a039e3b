/*
 * Runs the shared click hooks from the base class and LauncherSetting, then tries to enable the
 * notification accessibility service, but only when the setting's accessibility checkbox reads
 * unchecked.
 */
package com.garvinix.note9samsungtheme;

import android.preference.Preference;

import com.s.accessibility.NotificationAccessibilityService;

final class AccessibilityEnableClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    AccessibilityEnableClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        if (!this.setting.accessibilityPreference.isChecked()) {
            // Any exception from enableService is swallowed, so the click is still reported as
            // handled.
            try {
                NotificationAccessibilityService.enableService(this.setting);
            } catch (Exception unused) {
            }
        }
        return true;
    }
}
