/*
 * Holds a single final reference to a Launcher.
 */
package com.garvinix.note9samsungtheme;

final class LauncherHolder {
    final Launcher launcher;
    LauncherHolder(Launcher launcher) {
        this.launcher = launcher;
    }
}
