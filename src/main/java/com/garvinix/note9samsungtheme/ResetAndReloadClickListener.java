/*
 * Dialog button handler that resets the stored settings through SettingsStore and then asks the
 * activity to refresh its settings. The reset must come first so the refresh reads the reset
 * values.
 */
package com.garvinix.note9samsungtheme;

import android.content.DialogInterface;

import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;

final class ResetAndReloadClickListener implements DialogInterface.OnClickListener {
    final LauncherSetting setting;

    ResetAndReloadClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingsStore.resetSettings(this.setting);
        this.setting.refreshSettings(this.setting);
    }
}
