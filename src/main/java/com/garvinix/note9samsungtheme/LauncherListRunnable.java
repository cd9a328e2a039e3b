/*
 * Defers Launcher.bindItemList for one item list, which is held by reference until the runnable
 * runs.
 */
package com.garvinix.note9samsungtheme;

import java.util.ArrayList;

final class LauncherListRunnable implements Runnable {
    final Launcher launcher ;
    final ArrayList items;
    LauncherListRunnable(Launcher launcher, ArrayList items){
        this.launcher = launcher ;
        this.items = items ;
    }
    @Override
    public final void run() {
        launcher.bindItemList(items);
    }
}
