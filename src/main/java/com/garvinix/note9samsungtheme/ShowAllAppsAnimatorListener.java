package com.garvinix.note9samsungtheme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.view.View;

import com.b.b.a.a;

/**
 * Resets the tab host's translation and brings it to the front on start; on end it updates
 * visibility and the apps controller.
 */
final class ShowAllAppsAnimatorListener extends AnimatorListenerAdapter {
    long startTime;
    final Launcher launcher;
    final AppsCustomizeTabHost tabHost;
    final View view;
    final boolean showing;

    ShowAllAppsAnimatorListener(Launcher launcher, AppsCustomizeTabHost tabHost, View view, boolean showing) {
        this.launcher = launcher;
        this.tabHost = tabHost;
        this.view = view;
        this.showing = showing;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.startTime = System.currentTimeMillis();
        // API 16 and later sets translation directly; older APIs go through the com.b.b helpers.
        if (Build.VERSION.SDK_INT >= 16) {
            this.tabHost.setTranslationX(0.0f);
            this.tabHost.setTranslationY(0.0f);
        } else {
            com.b.b.a_2.g(this.tabHost, 0.0f);
            AppsCustomizeTabHost tabHost = this.tabHost;
            float y = 0.0f;
            if (a.a) {
                a.a(tabHost).j(y);
            } else {
                tabHost.setTranslationY(y);
            }
        }
        this.tabHost.setVisibility(0);
        this.tabHost.bringToFront();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // z is always false, so setShown always receives false.
        boolean z = false;
        Launcher.updateViewVisibility(this.launcher, this.view, this.showing, false);
        Launcher.updateViewVisibility(this.launcher, this.tabHost, this.showing, false);
        if (this.launcher.appsController != null) {
            this.launcher.appsController.setShown(z);
        }
        // The elapsed time is built into a string but not logged.
        new StringBuilder("show allapps anim cost ").append(System.currentTimeMillis() - this.startTime);
    }
}
