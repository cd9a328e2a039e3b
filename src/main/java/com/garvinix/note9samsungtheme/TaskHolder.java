package com.garvinix.note9samsungtheme;

/**
 * The argument of one BackgroundTask: the handler run on the background thread and the one run on
 * the UI thread when it is done. Pass it as new TaskHolder[]{holder}, as BackgroundTask casts its
 * arguments to TaskHolder[].
 */
final class TaskHolder {
    /**
     * Runs off the UI thread, so it must not touch views.
     */
    final TaskHandler startHandler;
    final TaskHandler finishHandler;

    TaskHolder(TaskHandler startHandler, TaskHandler finishHandler) {
        this.startHandler = startHandler;
        this.finishHandler = finishHandler;
    }
}
