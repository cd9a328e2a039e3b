package com.garvinix.note9samsungtheme;

import android.content.DialogInterface;

/**
 * OK handler of the clear dialog: deletes the saved backups.
 */
final class ClearBackupsClickListener implements DialogInterface.OnClickListener {
    final LauncherSetting setting;

    ClearBackupsClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // which is ignored, so any button routed to this listener deletes the backups.
        this.setting.deleteBackups();
    }
}
