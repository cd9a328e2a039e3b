package com.garvinix.note9samsungtheme.theme.store.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garvinix.note9samsungtheme.theme.store.model.ThemeInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The theme store's config, kept as theme_config.json in the app's files dir: whether the desktop
 * theme icon carries its mark ("icon_enabled") and the online themes ("themes", each with
 * "package", "title", "preview_url" and "new"). Without the file the icon has no mark and the
 * online list is empty. Also downloads the previews of online themes.
 */
public final class ThemeConfigService {
    public static final String CONFIG_FILE = "theme_config.json";
    /**
     * Where the previews of online themes are kept; set by loadThemes, which lists the themes
     * whose previews are downloaded.
     */
    private static File previewDir;

    public static boolean isIconEnabled(Context context) {
        JSONObject config = readConfig(context, CONFIG_FILE);
        return config != null && config.optBoolean("icon_enabled", false);
    }

    /**
     * The online themes of the config, in its order; each preview is looked for at
     * getPreviewPath first and downloaded from its url otherwise.
     */
    public static List<ThemeInfo> loadThemes(Context context) {
        List<ThemeInfo> themes = new ArrayList<ThemeInfo>();
        // This is set before the config is read, so getPreviewPath has a directory even when the
        // list comes back empty.
        previewDir = new File(context.getFilesDir(), "theme_previews");
        JSONObject config = readConfig(context, CONFIG_FILE);
        // A config without a "themes" array, or with a value of another type there, gives an empty
        // list rather than an error.
        JSONArray items = config != null ? config.optJSONArray("themes") : null;
        if (items == null) {
            return themes;
        }
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            ThemeInfo theme = new ThemeInfo();
            theme.packageName = item.optString("package");
            // A theme without a title shows its package name instead.
            theme.title = item.optString("title", theme.packageName);
            // This is null, not an empty string, when the entry has no url, so a missing url can
            // be told apart.
            theme.downloadUrl = item.optString("preview_url", null);
            theme.isNew = item.optBoolean("new");
            // For example, package "a.b" gives <files dir>/theme_previews/a.b.png.
            theme.previewPath = getPreviewPath(theme.packageName);
            themes.add(theme);
        }
        return themes;
    }

    private static String getPreviewPath(String packageName) {
        return new File(previewDir, packageName + ".png").getPath();
    }

    /**
     * Runs on PreviewLoadTask's worker thread. Returns the decoded preview, or null when the url
     * cannot be read or decoded; a decoded preview is also saved at getPreviewPath, so the next
     * bind of that row reads the file instead.
     */
    public static Bitmap downloadPreview(String url, String packageName) {
        Bitmap bitmap;
        InputStream in = null;
        try {
            in = new URL(url).openStream();
            // decodeStream returns null for data that is not an image, so null is also returned
            // for a url that was read but not decoded.
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        } finally {
            // The stream is closed on both the success and the failure path; a failure while
            // closing is ignored.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {}
        }
        // Only a decoded bitmap is written, so a bad download leaves no file behind.
        if (bitmap != null) {
            try {
                File file = new File(getPreviewPath(packageName));
                // The result is ignored because mkdirs also returns false when the directory
                // already exists.
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                // PNG ignores the quality value, so the saved preview is lossless whatever number
                // is passed.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            } catch (Exception e) {
                // Not saved: the row downloads the preview again on its next bind.
            }
        }
        return bitmap;
    }

    /**
     * Reads a JSON config file from the files dir; null when it is missing or unreadable.
     */
    static JSONObject readConfig(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) {
            return null;
        }
        try {
            FileInputStream in = new FileInputStream(file);
            // The buffer is sized to the file length. The loop is needed because one read may
            // return fewer bytes than asked.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                // If the stream ends before the buffer is full, only the bytes read are parsed.
                if (n < 0) {
                    break;
                }
                read += n;
            }
            in.close();
            // Read errors and parse errors both end in null, so a corrupt file reads the same as a
            // missing one.
            return new JSONObject(new String(data, 0, read, "UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }
}
