package com.garvinix.note9samsungtheme;

import android.view.animation.Animation;

/**
 * Shows the content view again once the tab host's hide animation ends.
 */
final class ShowAnimationListener implements Animation.AnimationListener {
    final Launcher launcher;

    ShowAnimationListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.launcher.allAppsTabHost.startAnimation(this.launcher.fadeAnimation);
        // 4 is INVISIBLE, so the tab host keeps its layout space while hidden.
        this.launcher.allAppsTabHost.setVisibility(4);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // A null tab host at the end skips both the reset and showing the content view.
        if (this.launcher.allAppsTabHost != null) {
            this.launcher.allAppsTabHost.resetContent();
            this.launcher.contentView.setVisibility(0);
        }
    }
}
