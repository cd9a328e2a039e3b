// Stand-in for the BatMobi ad SDK's AdRecommendItem: one ad or recommended app.
package com.s.ad;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One ad or recommended app, as the SDK hands it out. The stand-in reads items from a JSON file in
 * the app's files dir: an array of objects whose keys are the field names below ("packageName",
 * "title", "clickUrl", "iconUrl", "iconPath", "adType", "extraInfo", "id"). A missing "id" is the
 * package name; a missing "iconPath" is files/ad_icons/&lt;packageName&gt;.png, where
 * {@link BatMobiAdService#loadIcon} saves the icon; other missing strings are "".
 * equals is not overridden: callers remove items by identity.
 */
public class AdRecommendItem {
    private static final String TAG = "AdRecommendItem";

    /**
     * Items handed out so far, by id and by package name, so that loadIcon finds the iconPath
     * of the item whose icon it loads.
     */
    private static final HashMap<String, AdRecommendItem> KNOWN = new HashMap<String, AdRecommendItem>();

    public String packageName;
    public String title;
    public String clickUrl;
    public String iconUrl;
    public String iconPath;
    public int adType;
    public String extraInfo;
    public String id;

    /**
     * Reads the items of files/&lt;fileName&gt;; no file (or a broken one) gives an empty list.
     * The list is new and mutable on every call.
     */
    static ArrayList<AdRecommendItem> readList(Context context, String fileName) {
        ArrayList<AdRecommendItem> list = new ArrayList<AdRecommendItem>();
        File file = new File(context.getFilesDir(), fileName);
        if (!file.isFile()) {
            return list;
        }
        try {
            InputStream in = new FileInputStream(file);
            byte[] data;
            try {
                data = new byte[(int) file.length()];
                int off = 0;
                while (off < data.length) {
                    int n = in.read(data, off, data.length - off);
                    if (n < 0) {
                        break;
                    }
                    off += n;
                }
            } finally {
                in.close();
            }
            JSONArray array = new JSONArray(new String(data, StandardCharsets.UTF_8));
            File iconDir = new File(context.getFilesDir(), "ad_icons");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                AdRecommendItem item = new AdRecommendItem();
                item.packageName = o.optString("packageName", "");
                item.title = o.optString("title", "");
                item.clickUrl = o.optString("clickUrl", "");
                item.iconUrl = o.optString("iconUrl", "");
                item.iconPath = o.optString("iconPath",
                        new File(iconDir, item.packageName + ".png").getPath());
                item.adType = o.optInt("adType", 0);
                item.extraInfo = o.optString("extraInfo", "");
                item.id = o.optString("id", item.packageName);
                list.add(item);
                synchronized (KNOWN) {
                    KNOWN.put(item.id, item);
                    KNOWN.put(item.packageName, item);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "cannot read " + file, e);
        }
        return list;
    }

    /** The item last read under this id or package name, or null. */
    static AdRecommendItem find(String idOrPackage) {
        synchronized (KNOWN) {
            return KNOWN.get(idOrPackage);
        }
    }
}
