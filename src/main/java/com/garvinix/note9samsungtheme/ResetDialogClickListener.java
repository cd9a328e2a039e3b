/*
 * On a tap of the reset preference, records the click and shows a confirmation dialog. Only its
 * reset button acts, by running ResetAndReloadClickListener; cancel just closes the dialog.
 * Returning true consumes the click.
 */
package com.garvinix.note9samsungtheme;

import android.app.AlertDialog;
import android.preference.Preference;

import com.garvinix.note9samsungtheme.util.DialogHelper;

final class ResetDialogClickListener extends MyOnPreferenceClickListener {

    final LauncherSetting settings;

    ResetDialogClickListener(LauncherSetting setting) {
        settings = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        AlertDialog.Builder builder = new AlertDialog.Builder(settings);
        builder.setTitle(R.string.restart_dialog_title)
                .setMessage(R.string.restart_dialog_content)
                .setPositiveButton(R.string.reset,
                        new ResetAndReloadClickListener(settings))
                .setNegativeButton(R.string.cancel, null);
        DialogHelper.show(settings, builder);
        return true;
    }
}
