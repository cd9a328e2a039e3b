/*
 * Asks for confirmation when a click leaves the swipe-down toggle checked. It shows a
 * reset-and-reload dialog and unchecks the toggle at once. The OK button, handled by
 * SwipeDownClickListener, stores the swipe-down value and checks the toggle again, while Cancel
 * leaves it unchecked. An unchecked toggle gets no dialog.
 */
package com.garvinix.note9samsungtheme;

import android.app.AlertDialog;
import android.preference.Preference;

import com.garvinix.note9samsungtheme.util.DialogHelper;

final class ResetPreferenceClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    ResetPreferenceClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        if (this.setting.swipeDownTogglePreference.isChecked()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.setting);
            builder.setTitle(R.string.tg_setting_reset_title);
            builder.setMessage(R.string.tg_setting_reset_reload_message);
            builder.setPositiveButton(R.string.tg_dialog_ok, new SwipeDownClickListener(this.setting, this.setting.swipeDownTogglePreference));
            builder.setNegativeButton(R.string.tg_dialog_cancel, null);
            DialogHelper.showDialog(this.setting, builder);
            // The toggle is unchecked right after the dialog is shown, so only the OK path sets it
            // back to checked.
            this.setting.swipeDownTogglePreference.setChecked(false);
        }
        return true;
    }
}
