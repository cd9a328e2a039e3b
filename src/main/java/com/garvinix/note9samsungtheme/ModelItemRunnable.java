package com.garvinix.note9samsungtheme;

/**
 * Runs LauncherModel.checkItem while holding LauncherModel.lock. The time field holds the row id
 * passed to the constructor.
 */
final class ModelItemRunnable implements Runnable {
    final long time;
    final ItemInfo item;
    final StackTraceElement[] stackTrace;

    ModelItemRunnable(long rowId, ItemInfo item, StackTraceElement[] stackTrace) {
        time = rowId;
        this.item = item;
        this.stackTrace = stackTrace;
    }

    @Override
    public final void run() {
        synchronized (LauncherModel.lock) {
            LauncherModel.checkItem(time, item, stackTrace);
        }
    }
}
