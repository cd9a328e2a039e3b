/*
 * Handles the negative button of the dialog built by LongClickDialogListener, and reaches the
 * launcher through that listener.
 */
package com.garvinix.note9samsungtheme;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final LongClickDialogListener dialogListener;

    CancelClickListener(LongClickDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.dialogListener.launcher.getApplicationContext();
    }
}
