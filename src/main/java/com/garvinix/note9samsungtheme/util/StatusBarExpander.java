/*
 * Runnable that expands the status bar by calling StatusBarManager's expand through reflection on
 * the statusbar service, setting the launcher's systemUiFlags to 1008 first; a null service does
 * nothing and failures are printed.
 */
package com.garvinix.note9samsungtheme.util;

import com.garvinix.note9samsungtheme.Launcher;

final class StatusBarExpander implements Runnable {
    final Launcher launcher;

    StatusBarExpander(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        Object statusBar = launcher.getSystemService("statusbar");
        try {
            Class<?> statusBarClass = Class.forName("android.app.StatusBarManager");
            if (statusBar != null) {
                launcher.systemUiFlags = 1008;
                statusBarClass.getDeclaredMethod("expand").invoke(statusBar);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
