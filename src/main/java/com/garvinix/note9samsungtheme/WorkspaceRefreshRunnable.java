/*
 * Calls refreshState on the static Launcher.workspace when run; the workspace must be non-null by
 * then.
 */
package com.garvinix.note9samsungtheme;

final class WorkspaceRefreshRunnable implements Runnable {
    final Launcher launcher;
    WorkspaceRefreshRunnable(Launcher launcher){
        this.launcher = launcher ;
    }
    @Override
    public final void run() {
        Launcher.workspace.refreshState();
    }
}
