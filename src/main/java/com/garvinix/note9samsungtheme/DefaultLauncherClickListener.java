package com.garvinix.note9samsungtheme;

import android.preference.Preference;

import com.garvinix.note9samsungtheme.util.Slog;

/**
 * Logs the tap, asks for this launcher to be made the default, then runs
 * LauncherSetting.checkDefaultLauncher.
 */
final class DefaultLauncherClickListener extends MyOnPreferenceClickListener {

    final LauncherSetting settings;

    DefaultLauncherClickListener(LauncherSetting setting) {
        settings = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);

        Slog.log("default_launcher", "default_launcher1");
        LauncherSetting.setDefaultLauncher(settings);
        settings.checkDefaultLauncher();
        return true;
    }
}
