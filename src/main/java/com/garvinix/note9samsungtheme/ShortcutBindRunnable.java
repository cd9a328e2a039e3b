/*
 * Defers Launcher.bindShortcut for one WorkspaceItem; run makes the same call as
 * ShortcutUpdateRunnable.
 */
package com.garvinix.note9samsungtheme;

final class ShortcutBindRunnable implements Runnable {
    final WorkspaceItem shortcut;
    final Launcher launcher;

    ShortcutBindRunnable(Launcher launcher, WorkspaceItem shortcut){
        this.launcher = launcher ;
        this.shortcut = shortcut ;
    }
    @Override
    public final void run() {
        this.launcher.bindShortcut(shortcut);
    }
}
