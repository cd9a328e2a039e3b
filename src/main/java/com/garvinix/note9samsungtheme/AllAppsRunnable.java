/*
 * Finishes an all-apps transition after a delay, but only while the launcher still holds the
 * AnimatorSet that this runnable was built for. If a newer transition has replaced that set, the
 * runnable does nothing.
 */
package com.garvinix.note9samsungtheme;

import android.animation.AnimatorSet;
import android.view.View;

final class AllAppsRunnable implements Runnable {
    final Launcher launcher;
    final AnimatorSet animatorSet;
    final AppsCustomizeTabHost tabHost;
    final float targetAlpha;
    final View contentView;
    final boolean animate;

    AllAppsRunnable(Launcher launcher, AnimatorSet animatorSet, AppsCustomizeTabHost tabHost, float targetAlpha, View contentView, boolean animate) {
        this.launcher = launcher;
        this.animatorSet = animatorSet;
        this.tabHost = tabHost;
        this.targetAlpha = targetAlpha;
        this.contentView = contentView;
        this.animate = animate;
    }

    @Override
    public final void run() {
        // This is an identity check, so a stale runnable from an earlier transition cannot prepare
        // or show views for the current one.
        if (this.launcher.allAppsAnimator == this.animatorSet) {
            Launcher.prepareAllApps(this.tabHost);
            Launcher.setViewVisibility(this.launcher, this.contentView, this.animate);
            Launcher.setViewVisibility(this.launcher, this.tabHost, this.animate);
            // The animator is applied only after both visibilities are set.
            AnimationHelper.apply(this.launcher.allAppsAnimator, this.tabHost);
        }
    }
}
