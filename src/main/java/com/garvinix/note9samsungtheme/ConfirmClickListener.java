/*
 * Handles the positive button of the dialog built by LongClickDialogListener. It turns the theme
 * setting off and then has the launcher restore its defaults.
 */
package com.garvinix.note9samsungtheme;

import android.content.DialogInterface;

import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final LongClickDialogListener dialogListener;

    ConfirmClickListener(LongClickDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The disabled flag is written before restoreDefaults runs, so that call sees the theme
        // already turned off.
        SettingsStore.setThemeEnabled(this.dialogListener.launcher.getApplicationContext(), false);
        this.dialogListener.launcher.restoreDefaults();
        this.dialogListener.launcher.getApplicationContext();
    }
}
