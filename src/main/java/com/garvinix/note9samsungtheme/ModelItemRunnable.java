/*
 * Carries a row id, an item and a captured stack trace, so the check can run later on whichever
 * thread executes this runnable.
 */
package com.garvinix.note9samsungtheme;

/**
 * Runs LauncherModel.checkItem while holding LauncherModel.lock.
 */
final class ModelItemRunnable implements Runnable {
    final long rowId;
    final ItemInfo item;
    final StackTraceElement[] stackTrace;

    ModelItemRunnable(long rowId, ItemInfo item, StackTraceElement[] stackTrace) {
        this.rowId = rowId;
        this.item = item;
        this.stackTrace = stackTrace;
    }

    @Override
    public final void run() {
        // Holding the shared lock serializes this check with any other code synchronizing on
        // LauncherModel.lock.
        synchronized (LauncherModel.lock) {
            LauncherModel.checkItem(rowId, item, stackTrace);
        }
    }
}
