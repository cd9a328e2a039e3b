package com.garvinix.note9samsungtheme;

import android.app.AlertDialog;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.garvinix.note9samsungtheme.util.DialogHelper;

/**
 * Shows a confirm dialog when the swipe-down toggle is turned on, and keeps it off until the user
 * confirms.
 */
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
            LauncherSetting launcherSetting = this.setting;
            LauncherSetting launcherSetting2 = this.setting;
            CheckBoxPreference preference2 = this.setting.swipeDownTogglePreference;
            AlertDialog.Builder builder = new AlertDialog.Builder(launcherSetting2);
            builder.setTitle((int) R.string.tg_setting_reset_title);
            builder.setMessage((int) R.string.tg_setting_reset_reload_message);
            builder.setPositiveButton((int) R.string.tg_dialog_ok, new SwipeDownClickListener(launcherSetting, preference2));
            builder.setNegativeButton((int) R.string.tg_dialog_cancel, null);
            DialogHelper.showDialog(launcherSetting2, builder);
            // The box stays unchecked here; only the OK button (SwipeDownClickListener) checks it
            // again, so cancelling leaves it off.
            this.setting.swipeDownTogglePreference.setChecked(false);
        }
        return true;
    }
}
