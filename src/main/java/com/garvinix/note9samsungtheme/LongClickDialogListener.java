/*
 * On a long click, shows a confirmation dialog whose positive button turns the theme off through
 * ConfirmClickListener and whose negative button goes to CancelClickListener.
 */
package com.garvinix.note9samsungtheme;

import android.app.AlertDialog;
import android.view.View;

import com.garvinix.note9samsungtheme.util.DialogHelper;

final class LongClickDialogListener implements View.OnLongClickListener {
    final Launcher launcher;
    LongClickDialogListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final boolean onLongClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.launcher, 2131558579);
        builder.setTitle(2131231397);
        builder.setMessage(this.launcher.getResources().getString(2131231395));
        builder.setPositiveButton(this.launcher.getResources().getString(2131231396), new ConfirmClickListener(this));
        builder.setNegativeButton(this.launcher.getResources().getString(2131230833), new CancelClickListener(this));
        // The model gets the builder before DialogHelper shows it, so anything the model sets on
        // the builder is already in place.
        this.launcher.getModel().refreshAdsOnDismiss(builder);
        DialogHelper.show(this.launcher, builder);
        // Returning false leaves the long click unconsumed, so the view's other handling still
        // runs.
        return false;
    }
}
