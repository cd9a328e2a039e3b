package com.garvinix.note9samsungtheme.util;

import android.util.Log;

import com.garvinix.note9samsungtheme.debuglog.DebugLogManager;

import java.io.FileWriter;
import java.io.IOException;

/**
 * Debug log: every line goes to logcat, and to the debug log file once logging is enabled.
 */
public final class Slog {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
        // Logcat always gets the line; the file gets it only while logging is enabled.
        if (!DebugLogManager.isLogEnabled()) {
            return;
        }
        try {
            // The file is opened in append mode and closed after every line, so lines written
            // before a crash are kept.
            FileWriter writer = new FileWriter(DebugLogManager.getLogPath(), true);
            try {
                // Each line reads "<millis> <tag>: <msg>".
                writer.write(System.currentTimeMillis() + " " + tag + ": " + msg + "\n");
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            Log.e("Slog", "cannot write the debug log", e);
        }
    }
}
