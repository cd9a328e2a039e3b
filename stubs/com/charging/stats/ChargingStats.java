// Stand-in for the charging-screen SDK's ChargingStats: its events go to the log.
package com.charging.stats;

import android.content.Context;
import android.util.Log;

/** Logs one charging-screen event with its value. */
public class ChargingStats {
    public static void logEvent(Context context, String event, String value) {
        Log.i("ChargingStats", event + "=" + value);
    }
}
