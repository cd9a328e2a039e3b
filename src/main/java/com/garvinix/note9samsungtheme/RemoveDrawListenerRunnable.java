/*
 * Unregisters a FirstDrawListener from the workspace's ViewTreeObserver. It is posted from onDraw
 * so that the removal happens outside the draw dispatch.
 */
package com.garvinix.note9samsungtheme;

import android.view.ViewTreeObserver;

final class RemoveDrawListenerRunnable implements Runnable {
    final ViewTreeObserver.OnDrawListener listener;
    final FirstDrawListener owner;

    RemoveDrawListenerRunnable(FirstDrawListener owner, ViewTreeObserver.OnDrawListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Both the static workspace and its observer are checked for null, so running after the
        // workspace is gone does nothing.
        if (Launcher.workspace != null && Launcher.workspace.getViewTreeObserver() != null) {
            Launcher.workspace.getViewTreeObserver().removeOnDrawListener(this.listener);
        }
    }
}
