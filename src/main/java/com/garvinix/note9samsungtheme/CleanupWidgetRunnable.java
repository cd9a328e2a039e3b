/*
 * Runs the widget cleanup routine with the launcher as its context, on whichever thread posts this
 * runnable.
 */
package com.garvinix.note9samsungtheme;

import com.s.cleanupwidget.WidgetCleanup;

final class CleanupWidgetRunnable implements Runnable {
    final Launcher launcher;

    CleanupWidgetRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        WidgetCleanup.clean(this.launcher);
    }
}
