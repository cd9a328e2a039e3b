package com.garvinix.note9samsungtheme;

/**
 * One step of a BackgroundTask: the work in the background, or the result on the UI thread.
 */
interface TaskHandler {
    /**
     * Gets the running task and the holder passed as its argument.
     */
    void handle(BackgroundTask task, TaskHolder holder);
}
