/*
 * Runs the shared click hooks, then opens the store page for a fixed package name built on this
 * app's own package. The click is always reported as handled.
 */
package com.garvinix.note9samsungtheme;

import android.content.Context;
import android.preference.Preference;

import com.garvinix.note9samsungtheme.util.AppInstallHelper;

final class ProKeyClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    ProKeyClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        AppInstallHelper.openStore((Context) this.setting, "com.garvinix.note9samsungtheme.prokey");
        return true;
    }
}
