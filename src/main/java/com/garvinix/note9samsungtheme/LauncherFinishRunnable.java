/*
 * Defers Launcher.finishLoading so that the call can be posted and run later.
 */
package com.garvinix.note9samsungtheme;

final class LauncherFinishRunnable implements Runnable {
    final Launcher launcher ;
    LauncherFinishRunnable( Launcher launcher){
        this.launcher = launcher ;
    }
    @Override
    public final void run() {
        this.launcher.finishLoading();
    }
}
