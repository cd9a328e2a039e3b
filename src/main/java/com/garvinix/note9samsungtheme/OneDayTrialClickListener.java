/*
 * Opens the store page for a package name resolved through PackageNameProvider. It then marks the
 * trial start time as -1 if it was still 0, and logs a click event, ignoring any analytics
 * failure.
 */
package com.garvinix.note9samsungtheme;

import android.content.Context;
import android.preference.Preference;

import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;
import com.garvinix.note9samsungtheme.util.AnalyticsLogger;
import com.garvinix.note9samsungtheme.util.AppInstallHelper;

final class OneDayTrialClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    OneDayTrialClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        AppInstallHelper.openStore((Context) this.setting, PackageNameProvider.resolve("com.uc.browser.en"));
        // Only the initial 0 is replaced, so a start time already recorded, or an earlier -1, is
        // kept on repeated clicks.
        if (SettingsStore.getTrialStartTime(this.setting) == 0L) {
            SettingsStore.setTrialStartTime(this.setting, -1L);
        }
        try {
            AnalyticsLogger.logEvent("KKSetting", "clickGetOneDayTrial", "label");
        } catch (Exception unused) {
        }
        return true;
    }
}
