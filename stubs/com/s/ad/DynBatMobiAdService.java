// Stand-in for the BatMobi ad SDK's DynBatMobiAdService: the dynamic desktop ad list.
package com.s.ad;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

/**
 * Dynamic ad service of the SDK. Its ad list is files/ads.json (format in
 * {@link AdRecommendItem}); no file means an empty list. loadAds records dyn_load_ads_time.
 */
public class DynBatMobiAdService {
    private static final String TAG = "DynBatMobiAdService";
    /** File in the app's files dir that holds the desktop ads. */
    static final String ADS_FILE = "ads.json";
    static final String KEY_LOAD_TIME = "dyn_load_ads_time";

    /** The desktop ads: new, mutable, never null. */
    public static ArrayList<AdRecommendItem> loadAdList(Context context) {
        return AdRecommendItem.readList(context, ADS_FILE);
    }

    /** True once the update interval has passed since the last {@link #loadAds}. */
    public static boolean shouldLoadAds(Context context) {
        long last = context.getSharedPreferences(BatMobiAdService.PREF_FILE, Context.MODE_MULTI_PROCESS)
                .getLong(KEY_LOAD_TIME, -1L);
        return last < 0 || System.currentTimeMillis() - last >= BatMobiAdService.getUpdateInterval();
    }

    /** Records when the ads were loaded; the ads are read from files/ads.json. */
    public static void loadAds(Context context, String id) {
        context.getSharedPreferences(BatMobiAdService.PREF_FILE, Context.MODE_MULTI_PROCESS).edit()
                .putLong(KEY_LOAD_TIME, System.currentTimeMillis()).commit();
        Log.i(TAG, "loadAds id=" + id);
    }
}
