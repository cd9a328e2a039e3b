/*
 * Callback for animation progress; FlipAnimation passes interpolatedTime, from 0 to 1.
 */
package com.garvinix.note9samsungtheme.util;

public interface ProgressListener {
    public void onProgress(float progress);
}
