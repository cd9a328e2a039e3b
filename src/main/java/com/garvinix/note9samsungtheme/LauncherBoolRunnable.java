package com.garvinix.note9samsungtheme;

final class LauncherBoolRunnable implements Runnable {
    final Launcher launcher;
    final boolean enabled;
    LauncherBoolRunnable(Launcher launcher, boolean configChanged){
        this.launcher = launcher ;
        this.enabled = configChanged ;
    }
    @Override
    public final void run() {
        this.launcher.onEnabledChanged(enabled);
    }
}
