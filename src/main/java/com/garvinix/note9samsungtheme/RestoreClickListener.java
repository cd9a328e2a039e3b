/*
 * Records the click, then calls restoreSettings on the owning screen; it returns true so the
 * framework counts the click as handled.
 */
package com.garvinix.note9samsungtheme;

import android.preference.Preference;

final class RestoreClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    RestoreClickListener(LauncherSetting launcherSetting) {
        super();
        this.setting = launcherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        this.setting.restoreSettings();
        return true;
    }
}
