package com.garvinix.note9samsungtheme.debuglog;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.garvinix.note9samsungtheme.LauncherApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The launcher's debug log file. Logging counts as enabled once the file exists, so it stays on
 * after the first enable.
 */
public final class DebugLogManager {
    static final String LOG_NAME = "launcher_debug.log";

    private static File logFile(Context context) {
        // External app storage can be unavailable and returns null, so the internal files dir is
        // used instead. Every method here resolves the path the same way.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return new File(dir, LOG_NAME);
    }

    public static boolean isLogEnabled() {
        // Uses the application's context, so callers need no Context of their own.
        return logFile(LauncherApplication.getContext()).exists();
    }

    /**
     * Creates the log file with a header naming the device.
     */
    public static void enableLog(Context context) {
        File file = logFile(context.getApplicationContext());
        try {
            // Opened in append mode, so enabling again adds another header and keeps the earlier
            // entries.
            FileWriter writer = new FileWriter(file, true);
            try {
                writer.write("Debug log of " + context.getPackageName() + " on " + Build.MODEL
                        + " (Android " + Build.VERSION.SDK_INT + ")\n");
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            // If the file could not be created, logging stays off, since "enabled" means the file
            // exists.
            Log.e("DebugLogManager", "cannot create the debug log", e);
        }
    }

    /**
     * The log file's path, or null when logging was never enabled.
     */
    public static String getLogPath() {
        File file = logFile(LauncherApplication.getContext());
        return file.exists() ? file.getPath() : null;
    }
}
