/*
 * Dialog button handler that saves the text typed into the dialog's EditText through LogFileUtils.
 */
package com.garvinix.note9samsungtheme;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.garvinix.note9samsungtheme.util.ImageFileChecker;
import com.garvinix.note9samsungtheme.util.LogFileUtils;

import java.io.IOException;

final class SaveFileClickListener implements DialogInterface.OnClickListener {
    final LauncherSetting setting;
    final EditText editText;

    SaveFileClickListener(LauncherSetting setting, EditText editText) {
        this.setting = setting;
        this.editText = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            // Concatenating with the empty string turns the Editable into a String.
            LogFileUtils.writeToFile(this.setting, "" + this.editText.getText());
        } catch (IOException unused) {
            Toast.makeText(this.setting, this.setting.getString(R.string.save_log_failure_tip), Toast.LENGTH_SHORT).show();
            LogFileUtils.writeToFile(ImageFileChecker.getBaseDir() + "/" + this.editText.getText());
        } catch (Exception unused) {
            Toast.makeText(this.setting, this.setting.getString(R.string.save_log_failure_tip), Toast.LENGTH_SHORT).show();
            LogFileUtils.writeToFile(ImageFileChecker.getBaseDir() + "/" + this.editText.getText());
        }
    }
}
