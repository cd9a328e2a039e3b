/*
 * Prepares and finishes the all-apps tab host for a show animation. At the start it records the
 * time, clears the tab host's translation, makes it visible and brings it to the front. At the end
 * it updates the visibility state of both views and marks the apps controller as not shown.
 */
package com.garvinix.note9samsungtheme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.animation.AnimatorProxy;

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
        // startTime is taken at the start so the full length of the animation can be measured at
        // the end.
        this.startTime = System.currentTimeMillis();
        // API 16 and later sets translation directly; older APIs go through the NineOldAndroids helpers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.tabHost.setTranslationX(0.0f);
            this.tabHost.setTranslationY(0.0f);
        } else {
            ViewHelper.setTranslationX(this.tabHost, 0.0f);
            // On the older path, AnimatorProxy.NEEDS_PROXY decides whether Y translation goes
            // through a wrapped proxy or straight to the view.
            if (AnimatorProxy.NEEDS_PROXY) {
                AnimatorProxy.wrap(this.tabHost).setTranslationY(0.0f);
            } else {
                this.tabHost.setTranslationY(0.0f);
            }
        }
        // Visibility and z-order are set after the translation is reset, so the tab host appears
        // at its resting position on top of its siblings.
        this.tabHost.setVisibility(View.VISIBLE);
        this.tabHost.bringToFront();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The same showing flag is passed for both views, with false as the last argument, unlike
        // the true used when hiding.
        Launcher.updateViewVisibility(this.launcher, this.view, this.showing, false);
        Launcher.updateViewVisibility(this.launcher, this.tabHost, this.showing, false);
        // The controller is optional, and when it is missing the other steps still run.
        if (this.launcher.appsController != null) {
            this.launcher.appsController.setShown(false);
        }
        new StringBuilder("show allapps anim cost ").append(System.currentTimeMillis() - this.startTime);
    }
}
