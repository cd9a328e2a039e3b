package com.garvinix.note9samsungtheme;

/**
 * Either hides the search bar and shows the workspace, or closes all apps.
 */
final class DelayedVisibilityRunnable implements Runnable {
    final Runnable callback;
    final Launcher launcher;
    final boolean shouldHide;

    DelayedVisibilityRunnable(Launcher launcher, boolean shouldHide) {
        this.launcher = launcher;
        this.shouldHide = shouldHide;
        // callback is always null, so showWorkspace gets no end callback.
        this.callback = null;
    }

    @Override
    public final void run() {
        if (this.shouldHide) {
            // 8 is GONE.
            this.launcher.searchBar.setVisibility(8);
            this.launcher.showWorkspace(true, this.callback);
            return;
        }
        this.launcher.closeAllApps();
    }
}
