/*
 * Defers Launcher.bindAddedItems with the added apps, the drawer folders and a flag, all passed
 * through unchanged. Both lists are held by reference until run executes.
 */
package com.garvinix.note9samsungtheme;

import java.util.ArrayList;

final class LauncherAddRunnable implements Runnable {
    final ArrayList apps ;
    final ArrayList drawerFolders ;
    final boolean flag ;
    final Launcher launcher;

    LauncherAddRunnable( Launcher launcher, ArrayList apps , ArrayList drawerFolders ,boolean flag){

        this.launcher = launcher ;
        this.apps = apps ;
        this.drawerFolders = drawerFolders ;
        this.flag = flag ;
    }
    @Override
    public final void run() {
        launcher.bindAddedItems(this.apps,
                this.drawerFolders, this.flag);
    }
}
