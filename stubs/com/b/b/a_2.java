// Stand-in for the view-animation compat library's obfuscated com.b.b.a (a view property helper),
// named a_2 because the package com.b.b.a takes the plain name.
package com.b.b;

import android.view.View;

/** Static view property setters. */
public class a_2 {
    /** Sets the view's translation X. */
    public static void g(View view, float x) {
        view.setTranslationX(x);
    }
}
