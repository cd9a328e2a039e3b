/*
 * Defers starting a group of animators: when run, the stored AnimatorSet is given the stored
 * animators to play in parallel and is then started.
 */
package com.garvinix.note9samsungtheme;

import android.animation.AnimatorSet;

import java.util.Collection;

final class AnimatorPlayRunnable implements Runnable {
    final AnimatorSet animatorSet;
    final Launcher launcher;
    final Collection animators;

    AnimatorPlayRunnable(Launcher launcher, AnimatorSet animatorSet, Collection animators){
        this.launcher = launcher ;
        this.animatorSet = animatorSet ;
        this.animators = animators ;
    }

    @Override
    public final void run() {
        // playTogether has to come before start, or the set would start without these animators as
        // its children.
        animatorSet.playTogether(animators);
        animatorSet.start();
    }
}
