package com.garvinix.note9samsungtheme.util;

import android.util.Log;

/**
 * Records analytics events to the log; nothing is sent over the network.
 */
public final class AnalyticsLogger {
    static final String TAG = "AnalyticsLogger";

    public static void logEvent(String category, String action, String label) {
        // A null part prints as "null" instead of failing.
        Log.i(TAG, category + " / " + action + " / " + label);
    }
}
