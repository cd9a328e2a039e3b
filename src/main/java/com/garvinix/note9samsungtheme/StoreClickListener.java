/*
 * Records the preference click, then opens the store through AppInstallHelper.openStore with the
 * settings activity, and returns true to consume the click.
 */
package com.garvinix.note9samsungtheme;

import android.preference.Preference;

import com.garvinix.note9samsungtheme.util.AppInstallHelper;

final class StoreClickListener extends MyOnPreferenceClickListener {

    final LauncherSetting settings;

    StoreClickListener(LauncherSetting setting) {
        super();
        settings = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        AppInstallHelper.openStore(settings);
        return true;
    }
}
