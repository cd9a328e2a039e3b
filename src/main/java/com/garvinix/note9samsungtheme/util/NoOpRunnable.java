/*
 * A Runnable that does nothing when run; it stores the given receiver but never reads it.
 */
package com.garvinix.note9samsungtheme.util;

final class NoOpRunnable implements Runnable {
    final GoogleAnalyticsReceiver receiver;

    NoOpRunnable(GoogleAnalyticsReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
    }
}
