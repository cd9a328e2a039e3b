package com.garvinix.note9samsungtheme;

import android.preference.Preference;

/**
 * Applies option 206 when clicked. Like option 205, it skips recording the click.
 */
final class HelpPage206ClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    HelpPage206ClickListener(LauncherSetting launcherSetting) {
        super();
        this.setting = launcherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting launcherSetting = this.setting;
        launcherSetting.openHelpPage(launcherSetting, 206);
        // Returns false, so the click is reported as not handled.
        return false;
    }
}
