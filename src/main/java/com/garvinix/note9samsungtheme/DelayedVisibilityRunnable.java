/*
 * Does one of two delayed transitions: it hides the search bar and shows the workspace, or it
 * closes all apps.
 */
package com.garvinix.note9samsungtheme;

import android.view.View;

final class DelayedVisibilityRunnable implements Runnable {
    final Runnable callback;
    final Launcher launcher;
    final boolean shouldHide;

    DelayedVisibilityRunnable(Launcher launcher, boolean shouldHide) {
        this.launcher = launcher;
        this.shouldHide = shouldHide;
        // The constructor always leaves callback null, so showWorkspace never gets a completion
        // callback from this runnable.
        this.callback = null;
    }

    @Override
    public final void run() {
        // When shouldHide is true, the search bar is removed from layout before the animated
        // switch to the workspace.
        if (this.shouldHide) {
            this.launcher.searchBar.setVisibility(View.GONE);
            this.launcher.showWorkspace(true, this.callback);
            return;
        }
        this.launcher.closeAllApps();
    }
}
