package com.garvinix.note9samsungtheme;

import android.view.View;
import android.view.animation.Animation;

/**
 * animate is always true here, so resetContent and onRevealed always run.
 */
final class ViewAnimationListener implements Animation.AnimationListener {
    final boolean animate;
    final Launcher launcher;

    ViewAnimationListener(Launcher launcher) {
        this.launcher = launcher;
        this.animate = true;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        if (this.animate) {
            this.launcher.allAppsTabHost.resetContent();
        }
        // The content view fades and is made INVISIBLE as the tab host animation starts.
        this.launcher.contentView.startAnimation(this.launcher.fadeAnimation);
        this.launcher.contentView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (this.animate) {
            this.launcher.allAppsTabHost.onRevealed();
        }
        // The tab host becomes VISIBLE only when the animation ends.
        this.launcher.allAppsTabHost.setVisibility(View.VISIBLE);
    }
}
