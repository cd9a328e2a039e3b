/*
 * Acts once on the launcher's first draw. It finds the workspace if the static field is still
 * empty, schedules the launcher's post-init work and then unregisters itself.
 */
package com.garvinix.note9samsungtheme;

import android.view.ViewTreeObserver;

final class FirstDrawListener implements ViewTreeObserver.OnDrawListener {
    private boolean drawn;
    final Launcher launcher;

    FirstDrawListener(Launcher launcher) {
        this.launcher = launcher;
        this.drawn = false;
    }

    @Override
    public final void onDraw() {
        // The drawn flag stops repeated work between this draw and the later removal of the
        // listener.
        if (!this.drawn) {
            this.drawn = true;

            if (Launcher.workspace == null) {
                try {
                    // Any exception during the lookup is swallowed, and the null check below then
                    // skips the follow-up work.
                    Launcher.workspace = (Workspace) this.launcher.findViewById(2131755303);
                } catch (Exception e) {}
            }

            if (Launcher.workspace != null) {
                // Post-init work runs 500 ms after the first draw.
                Launcher.workspace.postDelayed(this.launcher.postInitRunnable, 500);
                // The removal is posted, not done here, because ViewTreeObserver rejects removing
                // an OnDrawListener while it is dispatching onDraw.
                Launcher.workspace.post(new RemoveDrawListenerRunnable(this, this));
            }
        }
    }
}
