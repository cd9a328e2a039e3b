/*
 * Negative button of the apply-theme confirmation dialog: closes IconThemeApplyActivity without
 * calling applyTheme, so no theme settings are saved and setResult is never called.
 */
package com.garvinix.note9samsungtheme.theme;

import android.content.DialogInterface;

final class CancelApplyListener
implements DialogInterface.OnClickListener {
    final IconThemeApplyActivity activity;

    CancelApplyListener(IconThemeApplyActivity iconThemeApplyActivity) {
        this.activity = iconThemeApplyActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.finish();
    }
}
