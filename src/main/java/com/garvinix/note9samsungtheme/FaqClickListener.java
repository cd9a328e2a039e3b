/*
 * Records the click, then starts HelpActivity from the settings screen with two integer extras:
 * show_or_hide_title set to 101 and switch_webview_select set to 202.
 */
package com.garvinix.note9samsungtheme;

import android.content.Intent;
import android.preference.Preference;

import com.garvinix.note9samsungtheme.util.HelpActivity;

final class FaqClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    FaqClickListener(LauncherSetting launcherSetting) {
        super();
        this.setting = launcherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        // The screen itself serves as the Context, so HelpActivity is started from it without any
        // extra intent flags.
        Intent intent = new Intent(this.setting, HelpActivity.class);
        intent.putExtra("show_or_hide_title", 101);
        intent.putExtra("switch_webview_select", 202);
        this.setting.startActivity(intent);
        return true;
    }
}
