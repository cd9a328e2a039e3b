// Stand-in for the cleanup-widget SDK's WidgetCleanup: the memory "clean" of the booster widget.
package com.s.cleanupwidget;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

/**
 * The booster widget's clean: an app may not stop other apps, so the stand-in asks the runtime to
 * free this app's unused memory and logs how much memory the device has free.
 */
public class WidgetCleanup {
    public static void clean(Context context) {
        Runtime.getRuntime().gc();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        Log.i("WidgetCleanup", "available memory " + (info.availMem >> 20) + " MB");
    }
}
