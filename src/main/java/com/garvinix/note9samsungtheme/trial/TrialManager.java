package com.garvinix.note9samsungtheme.trial;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;

import com.garvinix.note9samsungtheme.ChoseAppsActivity;
import com.garvinix.note9samsungtheme.PackageNameProvider;
import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;

import java.util.List;

/**
 * Runs the one-day trial check on a worker thread: it goes through the installed apps looking for
 * the partner app the trial asked the user to install, and reports each step to the handler
 * (arg1 1 = app name, 2 = count, 3 = done). The trial starts only when it was requested and the
 * partner app is installed.
 */
public final class TrialManager {
    private static TrialManager instance;
    /**
     * This is volatile so that a cancel called from another thread is seen by the worker loop.
     */
    private volatile boolean cancelled;

    public static synchronized TrialManager getInstance() {
        if (instance == null) {
            instance = new TrialManager();
        }
        return instance;
    }

    public void startTrial(final Context context, final Handler handler) {
        // The flag is reset here because the instance is shared, so a run cancelled earlier does
        // not stop this one.
        this.cancelled = false;
        // Only the application context goes to the worker thread, so the thread never holds an
        // activity.
        final Context appContext = context.getApplicationContext();
        new Thread("TrialManager") {
            @Override
            public void run() {
                check(appContext, handler);
            }
        }.start();
    }

    void check(Context context, Handler handler) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> apps = ChoseAppsActivity.launchableApps(context);
        String partner = PackageNameProvider.resolve("com.uc.browser.en");
        boolean found = false;
        int count = 0;
        for (ResolveInfo app : apps) {
            // This is checked once per app; a cancel stops the scan, and the trial then does not
            // start.
            if (this.cancelled) {
                break;
            }
            TrialStatus title = new TrialStatus();
            title.title = app.loadLabel(packageManager).toString();
            // what is always 0; arg1 tells the handler which field of the TrialStatus is set.
            handler.sendMessage(handler.obtainMessage(0, 1, 0, title));
            TrialStatus progress = new TrialStatus();
            progress.count = ++count;
            handler.sendMessage(handler.obtainMessage(0, 2, 0, progress));
            // The scan continues after a match so that the count covers every launchable app.
            if (partner.equals(app.activityInfo.packageName)) {
                found = true;
            }
        }
        TrialStatus done = new TrialStatus();
        // -1 marks a trial the user asked for on the store page and has not started yet
        done.finished = !this.cancelled && found && SettingsStore.getTrialStartTime(context) == -1L;
        if (done.finished) {
            // Storing the start time replaces -1, so a later check never starts the trial again.
            SettingsStore.setTrialStartTime(context, System.currentTimeMillis());
        }
        // This is sent even after a cancel (with finished false), so the handler always gets a
        // final report.
        handler.sendMessage(handler.obtainMessage(0, 3, 0, done));
    }

    public void cancel() {
        this.cancelled = true;
    }
}
