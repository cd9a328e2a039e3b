/*
 * Starts the trial install flow behind a progress dialog. It inflates a view with title and count
 * text and sets the count to 0. It wires the cancel button and a key listener to the shared
 * TrialManager instance and shows the dialog. Finally it hands TrialManager a
 * ProgressMessageHandler that updates those views and dismisses the dialog.
 */
package com.garvinix.note9samsungtheme;

import android.app.AlertDialog;
import android.preference.Preference;
import android.view.View;
import android.widget.TextView;

import com.garvinix.note9samsungtheme.trial.TrialManager;
import com.garvinix.note9samsungtheme.util.DialogHelper;

final class ShowProgressClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    ShowProgressClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.setting);
            View inflate = this.setting.getLayoutInflater().inflate(R.layout.progress_dismiss, null);
            TextView textView = (TextView) inflate.findViewById(R.id.app_title);
            TextView textView2 = (TextView) inflate.findViewById(R.id.app_count);
            textView2.setText(this.setting.getString(R.string.installing_progress_count, new Object[]{Integer.valueOf(0)}));
            TrialManager instance = TrialManager.getInstance();
            builder.setTitle(R.string.tg_setting_one_day_trial_title).setView(inflate).setNegativeButton((int) R.string.tg_dialog_cancel, new ProgressCancelClickListener(instance)).create();
            AlertDialog create = builder.create();
            // Touches outside do not close the dialog, so it ends through the cancel button, the
            // key listener or the handler's finish message.
            create.setCanceledOnTouchOutside(false);
            create.setOnKeyListener(new ProgressKeyListener(instance));
            DialogHelper.showDialog(this.setting, create);
            // The trial starts after the dialog is shown, so progress messages update a dialog
            // that is already visible.
            instance.startTrial(this.setting, new ProgressMessageHandler(this, textView, textView2, create));
        } catch (Exception unused) {
        }
        // Returning false reports the click as not handled.
        return false;
    }
}
