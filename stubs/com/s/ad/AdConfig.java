// Stand-in for the BatMobi ad SDK's AdConfig: the country the ads are chosen for.
package com.s.ad;

import android.content.Context;

import java.util.Locale;

/** Ad configuration; only the country is asked for. */
public class AdConfig {
    /** Lower-case country code of the device's locale, e.g. "us", or "" when there is none. */
    public static String getCountry(Context context) {
        return context.getResources().getConfiguration().locale.getCountry().toLowerCase(Locale.US);
    }
}
