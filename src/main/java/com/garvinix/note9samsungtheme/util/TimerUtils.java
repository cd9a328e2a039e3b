/*
 * Cancels a Timer and then a TimerTask, skipping either when null and ignoring any exception, so a
 * failing timer cancel does not stop the task cancel.
 */
package com.garvinix.note9samsungtheme.util;

import java.util.Timer;
import java.util.TimerTask;

public final class TimerUtils {
    public static void cancelQuietly(Timer timer, TimerTask task) {
        if (timer != null) {
            try {
                timer.cancel();
            } catch (Exception e) {
            }
        }
        if (task != null) {
            try {
                task.cancel();
            } catch (Exception e) {
            }
        }
    }
}
