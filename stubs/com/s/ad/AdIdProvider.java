// Stand-in for the BatMobi ad SDK's AdIdProvider: the app's ad id.
package com.s.ad;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** Gives the id the ad and offer loads are made under: a random id made once and kept. */
public class AdIdProvider {
    public static String getId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(BatMobiAdService.PREF_FILE, Context.MODE_MULTI_PROCESS);
        String id = prefs.getString("ad_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("ad_id", id).commit();
        }
        return id;
    }
}
