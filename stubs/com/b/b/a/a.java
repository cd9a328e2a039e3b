// Stand-in for the view-animation compat library's obfuscated com.b.b.a.a (a view property proxy).
package com.b.b.a;

import android.os.Build;
import android.view.View;

/** Wraps a view to set its properties on platforms without the View property setters. */
public class a {
    /** True when views lack their own translation setters (before API 11). */
    public static boolean a = Build.VERSION.SDK_INT < 11;

    private final View view;

    private a(View view) {
        this.view = view;
    }

    /** The proxy of this view. */
    public static a a(View view) {
        return new a(view);
    }

    /** Sets the view's translation Y. */
    public void j(float y) {
        view.setTranslationY(y);
    }
}
