/*
 * Opens the app page for the prokey package through AppInstallHelper. Unlike most listeners here,
 * it does not record the click with LauncherSetting.onPreferenceClicked.
 */
package com.garvinix.note9samsungtheme;

import android.preference.Preference;

import com.garvinix.note9samsungtheme.util.AppInstallHelper;

final class PurchaseProKeyClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    PurchaseProKeyClickListener(LauncherSetting launcherSetting) {
        super();
        this.setting = launcherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        AppInstallHelper.openAppPage(this.setting, "com.garvinix.note9samsungtheme.prokey");
        return true;
    }
}
