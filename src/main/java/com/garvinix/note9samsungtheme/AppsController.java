package com.garvinix.note9samsungtheme;

import android.view.View;

/**
 * Shows or hides the bar that sits over the workspace (the search bar) as the app drawer comes and
 * goes.
 */
final class AppsController {
    final View bar;

    AppsController(View bar) {
        this.bar = bar;
    }

    void setShown(boolean shown) {
        bar.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
