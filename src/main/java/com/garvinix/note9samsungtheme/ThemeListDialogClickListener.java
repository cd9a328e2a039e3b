/*
 * Preference click handler that runs the shared hooks and shows a theme chooser dialog.
 */
package com.garvinix.note9samsungtheme;

import android.app.AlertDialog;
import android.preference.Preference;

import com.garvinix.note9samsungtheme.themelist.ThemeListView;
import com.garvinix.note9samsungtheme.themelist.ThemeListProvider;
import com.garvinix.note9samsungtheme.util.DialogHelper;

import java.util.List;

final class ThemeListDialogClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    ThemeListDialogClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.setting).setTitle(R.string.theme_choose_title);
        // Themes are loaded synchronously during the click.
        List themes = ThemeListProvider.loadThemes(this.setting);
        // With at least one theme, the dialog shows a ThemeListView whose item listener is
        // EmptyItemClickListener. With none, it shows a no-themes message and a plain OK button,
        // so the builder never gets both a view and a message.
        if (themes.size() > 0) {
            builder.setView(new ThemeListView(this.setting, themes, new EmptyItemClickListener(this.setting)));
        } else {
            builder.setMessage(R.string.home_message_no_themes);
            builder.setPositiveButton(R.string.tg_dialog_ok, null);
        }
        DialogHelper.showDialog(this.setting, builder);
        return true;
    }
}
