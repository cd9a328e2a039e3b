package com.garvinix.note9samsungtheme.theme;

import android.content.DialogInterface;

/**
 * Positive button: queues the apply, then returns RESULT_OK (-1) and finishes.
 */
final class ConfirmApplyListener
implements DialogInterface.OnClickListener {
    final IconThemeApplyActivity activity;

    ConfirmApplyListener(IconThemeApplyActivity iconThemeApplyActivity) {
        this.activity = iconThemeApplyActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        this.activity.applyTheme();
        this.activity.setResult(-1);
        this.activity.finish();
    }
}
