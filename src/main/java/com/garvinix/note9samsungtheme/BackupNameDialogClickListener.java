/*
 * Asks for a backup file name on click. It inflates create_file_dialog, fills its text field with
 * the current time, and leaves saving to SaveFileClickListener. That listener receives the same
 * EditText, so it reads whatever the user typed when Save is pressed.
 */
package com.garvinix.note9samsungtheme;

import android.app.AlertDialog;
import android.preference.Preference;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;

import com.garvinix.note9samsungtheme.util.DialogHelper;

import java.util.Calendar;

final class BackupNameDialogClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    BackupNameDialogClickListener(LauncherSetting launcherSetting) {
        super();
        this.setting = launcherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.setting);
        View dialogView = this.setting.getLayoutInflater().inflate(R.layout.create_file_dialog, null);
        EditText editText = (EditText) dialogView.findViewById(R.id.filename);
        // In Android's DateFormat, kk is the hour of day from 1 to 24, so a name made in the
        // midnight hour shows 24 rather than 00.
        editText.setText(DateFormat.format("yyyy-MM-dd_kk-mm-ss", Calendar.getInstance()));
        builder.setTitle(R.string.backup_theme_title).setView(dialogView).setPositiveButton(R.string.fbreaker_button_save, new SaveFileClickListener(this.setting, editText)).setNegativeButton(R.string.menu_cancel, null).create();
        DialogHelper.show(this.setting, builder);
        return true;
    }
}
