package com.garvinix.note9samsungtheme;

import java.util.HashMap;

final class LauncherMapRunnable implements Runnable {
    final HashMap bindings;
    final Launcher launcher;
    LauncherMapRunnable(Launcher launcher, HashMap map){
        this.launcher = launcher ;
        this.bindings = map ;
    }
    @Override
    public final void run() {
        launcher.bindItemMap(this.bindings);
    }
}
