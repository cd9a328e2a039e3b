package com.garvinix.note9samsungtheme;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer's list of every launchable activity. LauncherModel's loader reads it and replaces
 * the list's contents on the main thread before it binds the drawer.
 */
final class AppsCache {
    /** The launchable activities; the drawer reads this list itself, never null. */
    static final ArrayList<AppInfo> apps = new ArrayList<>();

    private AppsCache() {
    }

    /** Reads the launchable activities (MAIN/LAUNCHER) from the PackageManager, with install times. */
    static ArrayList<AppInfo> loadApps(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = pm.queryIntentActivities(mainIntent, 0);
        ArrayList<AppInfo> list = new ArrayList<>();
        for (ResolveInfo info : infos) {
            String pkg = info.activityInfo.packageName;
            long installTime = 0L;
            try {
                installTime = pm.getPackageInfo(pkg, 0).firstInstallTime;
            } catch (PackageManager.NameNotFoundException e) {
                // Removed while the list was read: it counts as installed at time 0.
            }
            list.add(new AppInfo(new ComponentName(pkg, info.activityInfo.name), info.loadLabel(pm), installTime));
        }
        return list;
    }
}
