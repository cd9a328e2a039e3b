package com.garvinix.note9samsungtheme.util;

import android.content.Context;

import com.garvinix.note9samsungtheme.LauncherApplication;

import java.io.File;

/**
 * Checks and removes local image files and names the app's base directory.
 */
public final class ImageFileChecker {

    /**
     * True when the path names a non-empty file; null is never a file.
     */
    public static boolean exists(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // A zero-length file counts as missing, so an empty preview or backup is not used.
        return file.isFile() && file.length() > 0;
    }

    public static void deleteFile(String path) {
        try {
            // delete returns false instead of throwing for a missing file, and that result is
            // ignored; a null path throws here and is swallowed.
            new File(path).delete();
        } catch (Exception e) {
        }
    }

    /**
     * Where a backup goes when the external files directory fails: "backups" in the app's own
     * files directory, made when missing, without a trailing "/".
     */
    public static String getBaseDir() {
        Context context = LauncherApplication.getContext();
        File dir = new File(context.getFilesDir(), "backups");
        // The result is ignored because mkdirs returns false when the directory already exists.
        dir.mkdirs();
        return dir.getPath();
    }
}
