/*
 * Snaps the shared static workspace to a stored page, then posts the callback to run after
 * Launcher.snapDelay milliseconds. If the workspace is null, nothing happens and the callback is
 * never posted.
 */
package com.garvinix.note9samsungtheme;

final class DelayedPageRunnable implements Runnable {
    final Launcher launcher;
    final int page;
    final Runnable callback;

    DelayedPageRunnable(Launcher launcher, int page, Runnable callback){
        this.launcher = launcher ;
        this.page = page ;
        this.callback = callback ;
    }

    @Override
    public final void run() {
        if(Launcher.workspace != null){
            Launcher.workspace.snapToPage(page);
            Launcher.workspace.postDelayed(callback,Launcher.snapDelay);
        }
    }
}
