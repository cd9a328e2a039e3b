// Stand-in for the Android support library's android.support.v4.view.ViewCompat.
package android.support.v4.view;

import android.view.View;

/** View helpers of the support library. */
public class ViewCompat {
    public static void setFitsSystemWindows(View view, boolean fitSystemWindows) {
        view.setFitsSystemWindows(fitSystemWindows);
    }
}
