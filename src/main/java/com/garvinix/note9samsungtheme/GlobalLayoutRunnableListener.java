/*
 * Runs a given Runnable on the tab host's next global layout, then unregisters itself, so the
 * Runnable runs at most once for each registration.
 */
package com.garvinix.note9samsungtheme;

import android.view.ViewTreeObserver;

final class GlobalLayoutRunnableListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final Launcher launcher;
    final Runnable onLayout;
    final AppsCustomizeTabHost tabHost;
    GlobalLayoutRunnableListener(Launcher launcher, Runnable onLayout, AppsCustomizeTabHost tabHost) {
        this.launcher = launcher;
        this.onLayout = onLayout;
        this.tabHost = tabHost;
    }

    @Override
    public final void onGlobalLayout() {
        // The runnable runs before the listener is removed, so its work sees the layout that has
        // just finished.
        this.onLayout.run();
        this.tabHost.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
