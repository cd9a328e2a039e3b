/*
 * Key listener for the trial progress dialog.
 */
package com.garvinix.note9samsungtheme;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.garvinix.note9samsungtheme.trial.TrialManager;
import com.garvinix.note9samsungtheme.util.DialogHelper;

final class ProgressKeyListener implements DialogInterface.OnKeyListener {
    final TrialManager trialManager;

    ProgressKeyListener(TrialManager trialManager) {
        this.trialManager = trialManager;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Only key code 4 is handled; any other key returns false, so the dialog's default key
        // handling runs.
        if (i != 4) {
            return false;
        }
        // The trial is cancelled before the dialog is dismissed, and returning true consumes the
        // key so the dialog does not also process it.
        this.trialManager.cancel();
        DialogHelper.dismissDialog((Dialog) dialogInterface);
        return true;
    }
}
