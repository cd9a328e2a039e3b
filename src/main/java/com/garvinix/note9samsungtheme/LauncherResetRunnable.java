/*
 * Restores the launcher from its savedState field, read when run executes rather than at
 * construction, then calls afterRestoreState.
 */
package com.garvinix.note9samsungtheme;

final class LauncherResetRunnable implements Runnable {
    final Launcher launcher ;
    LauncherResetRunnable(Launcher launcher){
        this.launcher = launcher ;
    }
    @Override
    public final void run() {
        this.launcher.restoreState(launcher.savedState);
        launcher.afterRestoreState();
    }
}
