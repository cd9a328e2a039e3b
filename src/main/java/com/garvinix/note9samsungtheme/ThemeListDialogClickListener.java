package com.garvinix.note9samsungtheme;

import android.app.AlertDialog;
import android.preference.Preference;

import com.garvinix.note9samsungtheme.themelist.ThemeListAdapter;
import com.garvinix.note9samsungtheme.themelist.ThemeListProvider;
import com.garvinix.note9samsungtheme.util.DialogHelper;

import java.util.List;

/**
 * Opens a theme picker dialog, or a plain message when no themes are found.
 */
final class ThemeListDialogClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    ThemeListDialogClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        LauncherSetting launcherSetting = this.setting;
        AlertDialog.Builder title = new AlertDialog.Builder(launcherSetting).setTitle((int) R.string.theme_choose_title);
        List loadThemes = ThemeListProvider.loadThemes(launcherSetting);
        // With an empty list there is no adapter, so the dialog gets an OK button to close it.
        if (loadThemes.size() > 0) {
            title.setView(new ThemeListAdapter(launcherSetting, loadThemes, new EmptyItemClickListener(launcherSetting)));
        } else {
            title.setMessage(R.string.home_message_no_themes);
            title.setPositiveButton((int) R.string.tg_dialog_ok, null);
        }
        DialogHelper.showDialog(launcherSetting, title);
        return true;
    }
}
