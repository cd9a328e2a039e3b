/*
 * Receives trial progress messages on the handler's thread and updates the progress dialog built
 * by ShowProgressClickListener. Each message carries a TrialStatus in obj and a kind in arg1: 1
 * sets the title view, 2 sets the count view, and 3 closes the dialog. Other kinds are ignored.
 */
package com.garvinix.note9samsungtheme;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.garvinix.note9samsungtheme.trial.TrialStatus;
import com.garvinix.note9samsungtheme.util.DialogHelper;

final class ProgressMessageHandler extends Handler {
    final ShowProgressClickListener listener;
    final AlertDialog dialog;
    final TextView titleView;
    final TextView countView;

    ProgressMessageHandler(ShowProgressClickListener listener, TextView textView, TextView textView2, AlertDialog alertDialog) {
        this.listener = listener;
        this.titleView = textView;
        this.countView = textView2;
        this.dialog = alertDialog;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // An obj that is not a TrialStatus throws here, before arg1 is even checked.
        TrialStatus trialStatus = (TrialStatus) message.obj;
        switch (message.arg1) {
            case 1:
                this.titleView.setText(trialStatus.title);
                return;
            case 2:
                // For example, a count of 3 fills the installing_progress_count string with 3 and
                // replaces the 0 set when the dialog was built.
                this.countView.setText(this.listener.setting.getString(R.string.installing_progress_count, new Object[]{Integer.valueOf(trialStatus.count)}));
                return;
            case 3:
                // The setting's trialListener is told only when the status reports finished and a
                // listener is set; in every kind-3 case the dialog is dismissed.
                if (trialStatus.finished && this.listener.setting.trialListener != null) {
                    this.listener.setting.trialListener.onFinished();
                }
                DialogHelper.dismissDialog(this.dialog);
                return;
            default:
                return;
        }
    }
}
