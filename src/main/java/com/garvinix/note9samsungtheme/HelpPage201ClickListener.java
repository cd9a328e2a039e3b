package com.garvinix.note9samsungtheme;

import android.preference.Preference;

/**
 * Opens help page 201 from the owning settings screen when its preference is clicked.
 */
final class HelpPage201ClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    HelpPage201ClickListener(LauncherSetting launcherSetting) {
        super();
        this.setting = launcherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        // The click is recorded before the page opens, as in the other settings listeners.
        LauncherSetting.onPreferenceClicked(preference);
        // The screen is passed as both the receiver and the argument, so the page opens from this
        // same screen.
        this.setting.openHelpPage(this.setting, 201);
        // True marks the click as handled.
        return true;
    }
}
