// Stand-in for the BatMobi ad SDK's AdAppRecommendActivity: only its static list helpers are used.
package com.s.ad;

import android.content.Context;

import java.util.ArrayList;

/**
 * The SDK's app-recommend screen; the launcher only uses its lists. Both lists come from
 * files/recommend.json (format in {@link AdRecommendItem}); no file means an empty list.
 */
public class AdAppRecommendActivity {
    /** File in the app's files dir that holds the recommended apps. */
    static final String RECOMMEND_FILE = "recommend.json";

    /** The recommend list as a second desktop ad source: new, mutable, never null. */
    public static ArrayList<AdRecommendItem> loadAdList(Context context) {
        return AdRecommendItem.readList(context, RECOMMEND_FILE);
    }

    /** The recommend list for the new-install popup: new, mutable, never null. */
    public static ArrayList getRecommendList(Context context) {
        return loadAdList(context);
    }

    /** True once the update interval has passed since the last {@link BatMobiAdService#loadAds}. */
    public static boolean shouldLoadAds(Context context) {
        long last = context.getSharedPreferences(BatMobiAdService.PREF_FILE, Context.MODE_MULTI_PROCESS)
                .getLong(BatMobiAdService.KEY_LOAD_TIME, -1L);
        return last < 0 || System.currentTimeMillis() - last >= BatMobiAdService.getUpdateInterval();
    }
}
