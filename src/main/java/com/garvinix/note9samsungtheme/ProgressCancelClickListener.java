/*
 * Cancel-button handler for the trial progress dialog. It tells the TrialManager it was created
 * with to cancel the running trial, and the button itself closes the dialog.
 */
package com.garvinix.note9samsungtheme;

import android.content.DialogInterface;

import com.garvinix.note9samsungtheme.trial.TrialManager;

final class ProgressCancelClickListener implements DialogInterface.OnClickListener {
    final TrialManager trialManager;

    ProgressCancelClickListener(TrialManager trialManager) {
        this.trialManager = trialManager;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.trialManager.cancel();
    }
}
