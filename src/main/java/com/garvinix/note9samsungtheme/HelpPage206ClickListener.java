package com.garvinix.note9samsungtheme;

import android.preference.Preference;

/**
 * Opens help page 206 when clicked. Like help page 205, it skips recording the click.
 */
final class HelpPage206ClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    HelpPage206ClickListener(LauncherSetting launcherSetting) {
        super();
        this.setting = launcherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The base handling still runs; only LauncherSetting.onPreferenceClicked is left out.
        super.onPreferenceClick(preference);
        this.setting.openHelpPage(this.setting, 206);
        // Returns false, so the click is reported as not handled.
        return false;
    }
}
