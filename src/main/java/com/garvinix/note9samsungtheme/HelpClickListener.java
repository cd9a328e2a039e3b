/*
 * Records the preference click, then opens HelpActivity with two integer extras and returns true
 * so no default handling follows.
 */
package com.garvinix.note9samsungtheme;

import android.content.Intent;
import android.preference.Preference;

import com.garvinix.note9samsungtheme.util.HelpActivity;

final class HelpClickListener extends MyOnPreferenceClickListener {

    final LauncherSetting settings;

    HelpClickListener(LauncherSetting setting) {
        super();
        settings = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        Intent intent = new Intent(settings, HelpActivity.class);
        // The extra keys and numbers are only put here; their meaning lies with HelpActivity.
        intent.putExtra("show_or_hide_title", 101);
        intent.putExtra("switch_webview_select", 204);
        settings.startActivity(intent);
        return true;
    }
}
