/*
 * Defers Launcher.bindShortcut for one WorkspaceItem, the same call ShortcutBindRunnable makes, so
 * an update rebinds the shortcut.
 */
package com.garvinix.note9samsungtheme;

final class ShortcutUpdateRunnable implements Runnable {
    final WorkspaceItem shortcut;
    final Launcher launcher;
    ShortcutUpdateRunnable(Launcher launcher, WorkspaceItem shortcut){
        this.launcher = launcher ;
        this.shortcut = shortcut ;
    }
    @Override
    public final void run() {
        this.launcher.bindShortcut(shortcut);
    }
}
