/*
 * Reacts to the charging switch preference. It stores the new flag with ChargingSettings, then
 * starts or stops the ChargingManager tied to the application context; turning it off also logs an
 * analytics event. Returning true lets the preference keep the new value.
 */
package com.garvinix.note9samsungtheme;

import android.preference.Preference;

import com.charging.manager.ChargingManager;
import com.charging.model.ChargingSettings;
import com.charging.stats.ChargingStats;

final class ChargingPreferenceListener implements Preference.OnPreferenceChangeListener {

    final LauncherSetting settings;

    ChargingPreferenceListener(LauncherSetting setting) {
        settings = setting;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference,
            Object value) {
        // The new value is unboxed from Boolean, so this listener must only be attached to a
        // boolean preference.
        boolean isEnabled = (Boolean) value;

        if (isEnabled) {
            ChargingSettings.setEnabled(settings, true);
            ChargingManager.getInstance(settings.getApplicationContext()).start();
        } else {
            ChargingSettings.setEnabled(settings, false);
            ChargingManager.getInstance(settings.getApplicationContext()).stop();
            ChargingStats.logEvent(settings.getApplicationContext(), "ad_charging_disable_para",
                    "setting");
        }
        return true;
    }
}
