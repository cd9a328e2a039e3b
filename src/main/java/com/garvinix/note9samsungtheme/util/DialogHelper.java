package com.garvinix.note9samsungtheme.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

/**
 * Shows and dismisses dialogs without failing when the owning activity is finishing or its
 * window is gone.
 */
public final class DialogHelper {

    public static void show(Context context, AlertDialog.Builder builder) {
        show(context, builder.create());
    }

    /**
     * Skips a finishing activity; a window that can no longer take the dialog is ignored.
     */
    public static void show(Context context, Dialog dialog) {
        // A finishing activity's window may already be gone, and showing a dialog on it would
        // throw.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        try {
            // BadTokenException can still come when the window is gone but the activity is not
            // finishing; the dialog is then simply not shown.
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
        }
    }

    public static void showDialog(Context context, AlertDialog.Builder builder) {
        show(context, builder);
    }

    public static void showDialog(Context context, Dialog dialog) {
        show(context, dialog);
    }

    /**
     * Dismisses a showing dialog; calling it again, or with null, does nothing.
     */
    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                // dismiss throws IllegalArgumentException when the dialog's window is already
                // detached; that case is ignored so it can be called during teardown.
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
            }
        }
    }

    public static void dismissDialog(Dialog dialog) {
        dismiss(dialog);
    }
}
