// Stand-in for the BatMobi ad SDK's BatMobiAdService: icon loading, ad loading time and interval.
package com.s.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Ad service of the SDK. No network: loadAds only records when it ran (the ads themselves are the
 * JSON files of {@link AdRecommendItem}), and loadIcon reads a local file.
 */
public class BatMobiAdService {
    private static final String TAG = "BatMobiAdService";
    static final String PREF_FILE = "store_pref_file";
    static final String KEY_LOAD_TIME = "load_ads_time";
    /** Three hours between ad loads. */
    private static final long UPDATE_INTERVAL = 3L * 60L * 60L * 1000L;

    /**
     * Decodes the icon at iconUrl (a file path or a file: URL) and, when the item with this id or
     * package name is known and has an iconPath, saves it there as PNG. Returns null when the
     * icon cannot be read.
     */
    public static Bitmap loadIcon(String iconUrl, String id) {
        if (iconUrl == null || iconUrl.length() == 0) {
            return null;
        }
        String path = iconUrl.startsWith("file:") ? Uri.parse(iconUrl).getPath() : iconUrl;
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            Log.w(TAG, "no icon at " + iconUrl);
            return null;
        }
        AdRecommendItem item = id == null ? null : AdRecommendItem.find(id);
        if (item != null && item.iconPath != null && item.iconPath.length() > 0) {
            File out = new File(item.iconPath);
            File dir = out.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try {
                FileOutputStream stream = new FileOutputStream(out);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                } finally {
                    stream.close();
                }
            } catch (Exception e) {
                Log.w(TAG, "cannot save icon " + out, e);
            }
        }
        return bitmap;
    }

    /** Records load_ads_time in store_pref_file; the ads are read from the JSON files. */
    public static void loadAds(Context context, String id) {
        context.getSharedPreferences(PREF_FILE, Context.MODE_MULTI_PROCESS).edit()
                .putLong(KEY_LOAD_TIME, System.currentTimeMillis()).commit();
        Log.i(TAG, "loadAds id=" + id);
    }

    /** Milliseconds between two ad loads. */
    public static long getUpdateInterval() {
        return UPDATE_INTERVAL;
    }
}
