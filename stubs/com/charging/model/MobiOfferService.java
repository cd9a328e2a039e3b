// Stand-in for the charging/offers SDK's MobiOfferService: offer loading.
package com.charging.model;

import android.content.Context;
import android.util.Log;

/**
 * Offer service of the SDK. No network: loadOffers records load_offers_time in store_pref_file,
 * and offers are due again three hours later.
 */
public class MobiOfferService {
    private static final long UPDATE_INTERVAL = 3L * 60L * 60L * 1000L;

    public static boolean shouldLoadOffers(Context context) {
        long last = context.getSharedPreferences("store_pref_file", Context.MODE_MULTI_PROCESS).getLong("load_offers_time", -1L);
        return last < 0 || System.currentTimeMillis() - last >= UPDATE_INTERVAL;
    }

    public static void loadOffers(Context context, String id) {
        context.getSharedPreferences("store_pref_file", Context.MODE_MULTI_PROCESS).edit()
                .putLong("load_offers_time", System.currentTimeMillis()).commit();
        Log.i("MobiOfferService", "loadOffers id=" + id);
    }
}
