/*
 * Calls Launcher.resetStatics when it runs, for code that needs that call as a Runnable.
 */
package com.garvinix.note9samsungtheme;

final class LauncherStaticRunnable implements Runnable {
    LauncherStaticRunnable() {
    }

    @Override
    public final void run() {
        Launcher.resetStatics();
    }
}
