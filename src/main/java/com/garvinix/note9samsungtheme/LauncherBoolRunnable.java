/*
 * Defers a Launcher.onLoadingChanged call with the loading flag fixed when the runnable was
 * constructed.
 */
package com.garvinix.note9samsungtheme;

final class LauncherBoolRunnable implements Runnable {
    final Launcher launcher;
    final boolean loading;
    LauncherBoolRunnable(Launcher launcher, boolean loading){
        this.launcher = launcher ;
        this.loading = loading ;
    }
    @Override
    public final void run() {
        this.launcher.onLoadingChanged(loading);
    }
}
