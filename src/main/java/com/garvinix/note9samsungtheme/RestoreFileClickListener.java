/*
 * Handles a tap in the restore dialog by restoring the backup file at the tapped position.
 */
package com.garvinix.note9samsungtheme;

import android.content.DialogInterface;

import java.io.File;

/**
 * Item handler of the restore dialog: restores the backup picked.
 */
final class RestoreFileClickListener implements DialogInterface.OnClickListener {
    final LauncherSetting setting;
    final File[] files;

    RestoreFileClickListener(LauncherSetting setting, File[] files) {
        this.setting = setting;
        this.files = files;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The tapped index must match the order of the files array the dialog was built from.
        this.setting.restoreFrom(this.files[which]);
    }
}
