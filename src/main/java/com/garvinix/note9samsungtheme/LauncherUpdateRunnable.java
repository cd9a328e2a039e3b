/*
 * Defers Launcher.applyPendingUpdate so that the call can be posted and run later.
 */
package com.garvinix.note9samsungtheme;

final class LauncherUpdateRunnable implements Runnable {
    final Launcher launcher ;
    LauncherUpdateRunnable(Launcher launcher){
        this.launcher = launcher ;
    }
    @Override
    public final void run() {
        this.launcher.applyPendingUpdate();
    }
}
