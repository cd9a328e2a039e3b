/*
 * Defers Launcher.bindItemMap with a folders map held by reference, so changes made to it before
 * run executes are seen.
 */
package com.garvinix.note9samsungtheme;

import java.util.HashMap;

final class LauncherMapRunnable implements Runnable {
    final HashMap folders;
    final Launcher launcher;
    LauncherMapRunnable(Launcher launcher, HashMap folders){
        this.launcher = launcher ;
        this.folders = folders ;
    }
    @Override
    public final void run() {
        launcher.bindItemMap(this.folders);
    }
}
