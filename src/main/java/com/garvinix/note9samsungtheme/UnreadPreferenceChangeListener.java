/*
 * Reacts to the unread-count switch.
 */
package com.garvinix.note9samsungtheme;

import android.preference.Preference;

import com.garvinix.note9samsungtheme.util.AppInstallHelper;
import com.garvinix.note9samsungtheme.util.GestureActions;

final class UnreadPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting setting;

    UnreadPreferenceChangeListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // Turning the switch on needs a separate notifier package. If the package is missing, the
        // user is prompted to install it and false rejects the change, so the switch stays off. If
        // it is present, its settings activity is started and the change is accepted. Turning the
        // switch off notifies the launcher with code 1004.
        if (((Boolean) newValue).booleanValue()) {
            if (!AppInstallHelper.isAppInstalled(this.setting, "com.kk.notifier")) {
                AppInstallHelper.promptInstall(this.setting, "com.kk.notifier");
                return false;
            }
            GestureActions.startComponent(this.setting, "com.kk.notifier", "com.kk.notifier.UnreadSettingActivity");
        } else {
            Launcher.notifySettingChanged(this.setting, 1004);
        }
        return true;
    }
}
