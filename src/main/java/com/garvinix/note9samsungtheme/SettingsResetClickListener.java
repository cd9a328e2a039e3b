/*
 * Dialog button handler that resets the stored launcher settings through
 * SettingsStore.resetSettings, with the settings activity as context, whatever button index it
 * receives.
 */
package com.garvinix.note9samsungtheme;

import android.content.DialogInterface;

import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;

final class SettingsResetClickListener implements DialogInterface.OnClickListener {

    final LauncherSetting settings;

    SettingsResetClickListener(LauncherSetting setting) {
        settings = setting;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsStore.resetSettings(settings);
    }
}
