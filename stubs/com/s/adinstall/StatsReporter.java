// Stand-in for the ad-install SDK's StatsReporter: event reports go to the log.
package com.s.adinstall;

import android.content.Context;
import android.util.Log;

/** Reports one named statistic with its value; the stand-in writes it to the log. */
public class StatsReporter {
    public static void report(Context context, String event, String value) {
        Log.i("StatsReporter", event + "=" + value);
    }
}
