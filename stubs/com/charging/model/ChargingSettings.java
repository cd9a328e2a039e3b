// Stand-in for the charging-screen SDK's ChargingSettings: the charging screen switch.
package com.charging.model;

import android.content.Context;

/** Keeps the charging screen switch in the shared preferences file "charging_settings". */
public class ChargingSettings {
    static final String PREF_FILE = "charging_settings";
    static final String KEY_ENABLED = "enabled";

    public static void setEnabled(Context context, boolean enabled) {
        context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_ENABLED, enabled).commit();
    }

    /** The stored switch; off until set. */
    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
                .getBoolean(KEY_ENABLED, false);
    }
}
