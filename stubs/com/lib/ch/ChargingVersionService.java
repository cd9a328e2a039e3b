// Stand-in for the charging library's ChargingVersionService: which variant of the app runs.
// isRecommendEnabled is plain config of this build (on).
package com.lib.ch;

import android.content.Context;

import com.charging.model.ChargingSettings;

/**
 * Tells the charging variant from the plain one: the charging variant is the one whose charging
 * screen is switched on (ChargingSettings). Recommendations are on in every variant.
 */
public class ChargingVersionService {
    public static boolean isChargingVersion(Context context) {
        return ChargingSettings.isEnabled(context);
    }

    public static boolean isRecommendEnabled(Context context) {
        return true;
    }
}
