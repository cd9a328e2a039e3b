/*
 * Wakes every thread waiting on this runnable's own monitor, then calls the model's onWaitFinished
 * while still holding that monitor.
 */
package com.garvinix.note9samsungtheme;

final class NotifyRunnable implements Runnable {
    final LauncherModel model;

    NotifyRunnable(LauncherModel launcherModel) {
        model = launcherModel;
    }

    @Override
    public final void run() {
        synchronized (this) {
            notifyAll();
            model.onWaitFinished();
        }
    }
}
