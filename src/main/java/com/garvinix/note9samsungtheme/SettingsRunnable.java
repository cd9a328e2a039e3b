/*
 * Wraps the summary refresh as a Runnable for code that takes one, and holds the settings activity
 * until it runs.
 */
package com.garvinix.note9samsungtheme;

/**
 * Runs LauncherSetting.updateDefaultLauncherSummary on the settings screen.
 */
final class SettingsRunnable implements Runnable {

    final LauncherSetting settings;

    SettingsRunnable(LauncherSetting setting) {
        settings = setting;
    }

    @Override
    public final void run() {
        settings.updateDefaultLauncherSummary();
    }
}
