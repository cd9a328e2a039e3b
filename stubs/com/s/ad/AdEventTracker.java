// Stand-in for the BatMobi ad SDK's AdEventTracker: daily ad event counters.
package com.s.ad;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Daily ad event counts, kept in the shared preferences file "ad_event_counts" under the keys
 * click, install, open, dismiss, retain and launch (0 when absent).
 */
public class AdEventTracker {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ad_event_counts", Context.MODE_PRIVATE);
    }

    public static int getClickCount(Context context) {
        return prefs(context).getInt("click", 0);
    }

    public static int getInstallCount(Context context) {
        return prefs(context).getInt("install", 0);
    }

    public static int getOpenCount(Context context) {
        return prefs(context).getInt("open", 0);
    }

    public static int getDismissCount(Context context) {
        return prefs(context).getInt("dismiss", 0);
    }

    public static int getRetainCount(Context context) {
        return prefs(context).getInt("retain", 0);
    }

    public static int getLaunchCount(Context context) {
        return prefs(context).getInt("launch", 0);
    }

    /** Clears every count, after the daily report. */
    public static void reset(Context context) {
        prefs(context).edit().clear().commit();
    }
}
