/*
 * Animator listener that sets a TextView to GONE when the animation ends, so the view stops taking
 * layout space. A cancel also dispatches onAnimationEnd, so a cancelled animation hides it too.
 */
package com.garvinix.note9samsungtheme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

final class HideOnAnimationEnd extends AnimatorListenerAdapter {
    final Launcher launcher;
    final TextView view;
    HideOnAnimationEnd(Launcher launcher, TextView view){
        this.launcher = launcher ;
        this.view = view  ;
    }
    @Override
    public final void onAnimationEnd(Animator animator) {
        this.view.setVisibility(View.GONE);
    }
}
