/*
 * Fades two views out together as an animator runs. Each animated value v sets the alpha of both
 * views to 1 - v, so 0.25 gives 0.75.
 */
package com.garvinix.note9samsungtheme;

import android.animation.ValueAnimator;
import android.view.View;

final class CrossfadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final View viewA;
    final View viewB;
    final Launcher launcher;

    CrossfadeUpdateListener(Launcher launcher, View viewA, View viewB) {
        this.launcher = launcher;
        this.viewA = viewA;
        this.viewB = viewB;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The inversion lets an animator that goes from 0 to 1 drive a fade from opaque to clear.
        float alpha = 1.0f - ((Float) animation.getAnimatedValue()).floatValue();
        Launcher.setFadeAlpha(this.viewA, alpha);
        Launcher.setFadeAlpha(this.viewB, alpha);
    }
}
