// Stand-in for the ad-install SDK's StatsTracker: tracked events go to the log.
package com.s.adinstall;

import android.content.Context;
import android.util.Log;

/** Tracks named ad events (install_ad_..., delete_ad_...); the stand-in writes them to the log. */
public class StatsTracker {
    private static StatsTracker instance;

    private final Context context;

    private StatsTracker(Context context) {
        this.context = context;
    }

    public static synchronized StatsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new StatsTracker(context.getApplicationContext());
        }
        return instance;
    }

    public void track(String event) {
        Log.i("StatsTracker", context.getPackageName() + " " + event);
    }
}
