// Stand-in for the Android support library's android.support.v4.content.ContextCompat.
package android.support.v4.content;

import android.content.Context;

/** Context helpers of the support library. */
public class ContextCompat {
    public static int getColor(Context context, int id) {
        // Unlike the support library, no pre-API-23 fallback.
        return context.getColor(id);
    }
}
