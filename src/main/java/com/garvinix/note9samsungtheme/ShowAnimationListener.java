/*
 * Keeps the tab host and the content view in step with an animation. When it starts, the tab host
 * gets the launcher's fade animation; when it ends, the tab host's content is reset and the
 * content view is shown.
 */
package com.garvinix.note9samsungtheme;

import android.view.View;
import android.view.animation.Animation;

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
        // The fade starts on the tab host first, and then the tab host is hidden.
        this.launcher.allAppsTabHost.startAnimation(this.launcher.fadeAnimation);
        // INVISIBLE keeps the tab host's layout space while it is hidden.
        this.launcher.allAppsTabHost.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Nothing is reset or shown if the launcher's tab host is null when the animation ends.
        if (this.launcher.allAppsTabHost != null) {
            this.launcher.allAppsTabHost.resetContent();
            this.launcher.contentView.setVisibility(View.VISIBLE);
        }
    }
}
