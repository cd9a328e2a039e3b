package com.garvinix.note9samsungtheme;

import android.preference.Preference;

/**
 * Applies option 205 when clicked. Unlike most listeners here, it skips recording the click.
 */
final class SetOption205ClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    SetOption205ClickListener(LauncherSetting launcherSetting) {
        super();
        this.setting = launcherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting launcherSetting = this.setting;
        launcherSetting.setOption(launcherSetting, 205);
        // Returns false, so the click is reported as not handled.
        return false;
    }
}
