/*
 * Deletes one app widget id from the launcher's AppWidgetHost on its own named thread, so the
 * caller's thread does not wait for that call.
 */
package com.garvinix.note9samsungtheme;

final class AppWidgetDeleteThread extends Thread {
    final Launcher launcher;
    final int widgetId;

    AppWidgetDeleteThread(Launcher launcher, String name, int widgetId) {
        super(name);
        this.launcher = launcher;
        this.widgetId = widgetId;
    }

    @Override
    public final void run() {
        this.launcher.appWidgetHost.deleteAppWidgetId(this.widgetId);
    }
}
