/*
 * Records the click, then calls applyCheckedState only when the screen's toggleCheckBox is
 * checked; an unchecked box leaves nothing applied.
 */
package com.garvinix.note9samsungtheme;

import android.preference.Preference;

final class ToggleCheckedClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    ToggleCheckedClickListener(LauncherSetting launcherSetting) {
        super();
        this.setting = launcherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        // The state comes from the screen's toggleCheckBox field, not from the clicked preference,
        // and it is read with no null check.
        if (this.setting.toggleCheckBox.isChecked()) {
            this.setting.applyCheckedState();
        }
        return true;
    }
}
