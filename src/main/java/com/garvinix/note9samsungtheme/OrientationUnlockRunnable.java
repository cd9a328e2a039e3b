/*
 * Sets the launcher's requested orientation back to unspecified, so the system chooses the screen
 * orientation again.
 */
package com.garvinix.note9samsungtheme;

import android.content.pm.ActivityInfo;

final class OrientationUnlockRunnable implements Runnable {
     final Launcher launcher;
    OrientationUnlockRunnable(Launcher launcher) {
        this.launcher = launcher ;
    }
    @Override
    public final void run() {
        launcher.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
