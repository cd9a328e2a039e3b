package com.garvinix.note9samsungtheme.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Campaign (install referrer) receiver; the referrer is logged and its tracking task runs.
 */
public class GoogleAnalyticsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing referrer extra is logged as the string "null" instead of failing.
        AnalyticsLogger.logEvent("Campaign", intent.getAction(), String.valueOf(intent.getStringExtra("referrer")));
        new NoOpRunnable(this).run();
    }
}
