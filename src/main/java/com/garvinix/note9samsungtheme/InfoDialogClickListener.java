/*
 * Runs the shared click hooks, then shows a light-themed information dialog. Its OK button is
 * handled by InfoDialogOkListener, which opens the app's info screen.
 */
package com.garvinix.note9samsungtheme;

import android.app.AlertDialog;
import android.preference.Preference;

import com.garvinix.note9samsungtheme.util.DialogHelper;

final class InfoDialogClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    InfoDialogClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        // The OK listener gets this object so that it can reach the setting activity through the
        // setting field.
        DialogHelper.showDialog(this.setting, new AlertDialog.Builder(this.setting, R.style.LightDialogTheme).setTitle(R.string.info_dlg_title).setMessage(R.string.info_dlg_summary).setPositiveButton(R.string.info_dlg_ok, new InfoDialogOkListener(this)));
        return true;
    }
}
