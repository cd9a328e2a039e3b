/*
 * Rotates a view about a vertical axis through a fixed centre over 800 ms, with the angle rising
 * from 0 to 90 degrees and then running from -90 back to 0, and reports progress to an optional
 * listener until just past the midpoint. The framework calls initialize, creating the Camera,
 * before any applyTransformation.
 */
package com.garvinix.note9samsungtheme.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class FlipAnimation extends Animation {
    /**
     * When a listener is set, this is cleared by the first frame past the midpoint; that frame is
     * still reported, later frames are not.
     */
    public boolean firstHalf = true;
    private final float centerX;
    private final float centerY;
    private final boolean reversed;
    private Camera camera;
    private ProgressListener listener;

    public FlipAnimation(float centerX, float centerY) {
        // The constructor always sets reversed, so frames use start 180 and end 0, giving an angle
        // of 180 times interpolatedTime.
        this.reversed = true;
        this.centerX = centerX;
        this.centerY = centerY;
        setDuration(800L);
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    public final void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        if (listener != null) {
            synchronized (this) {
                if (firstHalf) {
                    if (interpolatedTime > 0.5f) {
                        firstHalf = false;
                    }
                    listener.onProgress(interpolatedTime);
                }
            }
        }
        float start;
        float end;
        if (reversed) {
            start = 180.0f;
            end = 0.0f;
        } else if (!reversed) {
            start = 180.0f;
            end = 360.0f;
        } else {
            start = 0.0f;
            end = 0.0f;
        }
        // Example: interpolatedTime = 0.25 gives 45 degrees, and 0.75 gives 135 - 180 = -45
        // degrees.
        float angle = ((start - end) * interpolatedTime) + end;
        // Past the midpoint, flip by 180 degrees so the back side is not shown mirrored
        if (interpolatedTime > 0.5f) {
            angle -= 180.0f;
        }
        // Depth peaks at 155 when interpolatedTime = 0.5 and is 0 at both ends.
        float depth = 310.0f * (0.5f - Math.abs(interpolatedTime - 0.5f));
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.translate(0.0f, 0.0f, depth);
        camera.rotateY(angle);
        camera.getMatrix(matrix);
        camera.restore();
        // Shifting by minus the centre before and back after makes the rotation pivot on centerX,
        // centerY instead of the view's top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
