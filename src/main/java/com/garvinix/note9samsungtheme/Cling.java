package com.garvinix.note9samsungtheme;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The first-run hint laid over the launcher; dismiss() takes it away.
 */
public class Cling extends FrameLayout {

    public Cling(Context context) {
        super(context);
    }

    /**
     * Hides the hint and takes it out of its parent.
     */
    void dismiss() {
        setVisibility(GONE);
        // A hint that was never added, or was already removed, has no parent, so only hiding
        // applies.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }
}
