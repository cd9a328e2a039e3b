/*
 * Advances one widget child view by a single step, and is posted by LauncherHandler with a
 * staggered delay for each view.
 */
package com.garvinix.note9samsungtheme;

import android.view.View;
import android.widget.Advanceable;

final class AdvanceRunnable implements Runnable {
    final LauncherHandler handler;
    final View view;

    AdvanceRunnable(LauncherHandler handler, View view) {
        this.handler = handler;
        this.view = view;
    }

    @Override
    public final void run() {
        ((Advanceable) this.view).advance();
    }
}
