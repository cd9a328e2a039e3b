package com.garvinix.note9samsungtheme.util;

import android.content.Context;
import android.util.Log;

import com.garvinix.note9samsungtheme.LauncherApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves a backup of the launcher settings (the default preferences file) under a chosen name.
 */
public final class LogFileUtils {

    /**
     * Writes the backup as the named file in the app's external files directory.
     */
    public static void writeToFile(Context context, String name) throws IOException {
        // This is null when shared storage is not available; the IOException lets the caller pick
        // another place.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            throw new IOException("external storage is not available");
        }
        copySettings(context, new File(dir, name));
    }

    /**
     * Writes the backup to the given full path; a failure is only logged.
     */
    public static void writeToFile(String fullPath) {
        try {
            copySettings(LauncherApplication.getContext(), new File(fullPath));
        } catch (IOException e) {
            Log.e("LogFileUtils", "backup failed: " + fullPath, e);
        }
    }

    private static File settingsFile(Context context) {
        // This is the default SharedPreferences file:
        // <dataDir>/shared_prefs/<package>_preferences.xml.
        return new File(context.getApplicationInfo().dataDir,
                "shared_prefs/" + context.getPackageName() + "_preferences.xml");
    }

    private static void copySettings(Context context, File target) throws IOException {
        File parent = target.getParentFile();
        // isDirectory is checked first so that an existing parent is not taken as a mkdirs
        // failure.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        // The input opens first, so a missing settings file throws before the target is created or
        // truncated.
        copy(new FileInputStream(settingsFile(context)), new FileOutputStream(target));
    }

    /** Copies the whole of in to out and closes both. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        try (InputStream input = in; OutputStream output = out) {
            byte[] buffer = new byte[4096];
            int n;
            // read returns 0 only for a zero-length buffer, so with 4096 bytes the loop ends only
            // at -1.
            while ((n = input.read(buffer)) > 0) {
                output.write(buffer, 0, n);
            }
        }
    }
}
