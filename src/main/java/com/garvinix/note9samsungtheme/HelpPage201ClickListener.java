package com.garvinix.note9samsungtheme;

import android.preference.Preference;

/**
 * Applies option 201 to the owning settings screen when its preference is clicked.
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
        LauncherSetting.onPreferenceClicked(preference);
        LauncherSetting launcherSetting = this.setting;
        // The screen is passed as both the receiver and the argument, so the option acts on this
        // same screen.
        launcherSetting.openHelpPage(launcherSetting, 201);
        return true;
    }
}
