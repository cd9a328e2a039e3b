/*
 * Positive-button handler of the confirmation dialog that IconThemeApplyActivity builds in
 * onCreate.
 */
package com.garvinix.note9samsungtheme.theme;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Positive button: queues the apply, then returns RESULT_OK and finishes.
 */
final class ConfirmApplyListener
implements DialogInterface.OnClickListener {
    final IconThemeApplyActivity activity;

    ConfirmApplyListener(IconThemeApplyActivity iconThemeApplyActivity) {
        this.activity = iconThemeApplyActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.applyTheme();
        // RESULT_OK is returned even when applyTheme did nothing because no theme package was
        // passed in the Intent.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
