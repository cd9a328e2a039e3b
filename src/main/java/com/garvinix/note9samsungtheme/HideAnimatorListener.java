/*
 * When a hide animation ends, it sets the view to GONE, updates the visibility state of both
 * views, runs an optional callback and resets the apps paged view's scroll.
 */
package com.garvinix.note9samsungtheme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideAnimatorListener extends AnimatorListenerAdapter {
    final boolean animated;
    final Runnable onEnd;
    final Launcher launcher;
    final View view;
    final View otherView;
    HideAnimatorListener(Launcher launcher, View view, boolean animated, View otherView, Runnable onEnd) {
        this.launcher = launcher;
        this.view = view;
        this.animated = animated;
        this.otherView = otherView;
        this.onEnd = onEnd;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.view.setVisibility(View.GONE);
        // Both views are updated with the same animated flag and true.
        Launcher.updateViewVisibility(this.launcher, this.view, this.animated, true);
        Launcher.updateViewVisibility(this.launcher, this.otherView, this.animated, true);
        // The callback is optional and runs after the visibility updates but before the scroll is
        // reset.
        if (this.onEnd != null) {
            this.onEnd.run();
        }
        this.launcher.appsPagedView.resetScroll();
    }
}
