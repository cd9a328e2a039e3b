package com.garvinix.note9samsungtheme;

import android.animation.Animator;
import android.view.View;

/**
 * Starts a view's transition animator once the view is laid out.
 */
final class AnimationHelper {

    private AnimationHelper() {
    }

    /** Starts the animator now when the view is laid out, otherwise when the view runs its posts. */
    static void apply(final Animator animator, View view) {
        if (view.isLaidOut()) {
            animator.start();
        } else {
            view.post(new Runnable() {
                @Override
                public void run() {
                    animator.start();
                }
            });
        }
    }
}
