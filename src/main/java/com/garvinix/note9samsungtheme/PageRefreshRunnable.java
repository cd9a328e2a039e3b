/*
 * Wraps a refreshPages call on one AppsCustomizePagedView as a Runnable; the refresh happens only
 * when run is invoked.
 */
package com.garvinix.note9samsungtheme;

final class PageRefreshRunnable
        implements Runnable {
    PageRefreshRunnable(AppsCustomizePagedView view) {
        this.view = view;
    }

    public final void run() {
        view.refreshPages();
    }

    private final AppsCustomizePagedView view;
}
