/*
 * Records the click and then ends the app by killing its own process.
 */
package com.garvinix.note9samsungtheme;

import android.os.Process;
import android.preference.Preference;

final class ExitClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    ExitClickListener(LauncherSetting launcherSetting) {
        super();
        this.setting = launcherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        // Anything this click must do has to run before this call, because killProcess with myPid
        // ends the current process.
        Process.killProcess(Process.myPid());
        return true;
    }
}
