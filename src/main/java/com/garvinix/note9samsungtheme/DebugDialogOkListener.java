/*
 * Positive-button handler for the debug log dialog that keeps the DebugLogChangeListener that
 * built it. Its onClick does nothing, so pressing the button only closes the dialog.
 */
package com.garvinix.note9samsungtheme;

import android.content.DialogInterface;

final class DebugDialogOkListener implements DialogInterface.OnClickListener {
    final DebugLogChangeListener listener;

    DebugDialogOkListener(DebugLogChangeListener debugLogChangeListener) {
        this.listener = debugLogChangeListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
