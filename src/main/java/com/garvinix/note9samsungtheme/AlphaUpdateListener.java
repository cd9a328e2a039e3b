/*
 * Fades two views together by copying each animated Float value into the alpha of both the given
 * view and the all-apps tab host.
 */
package com.garvinix.note9samsungtheme;

import android.animation.ValueAnimator;
import android.view.View;

final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final Launcher launcher;
    final View view;
    final AppsCustomizeTabHost tabHost;

    AlphaUpdateListener(Launcher launcher, View view, AppsCustomizeTabHost tabHost) {
        this.launcher = launcher;
        this.view = view;
        this.tabHost = tabHost;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // A null animation fails fast here, before the value is unboxed.
        if (animation == null) {
            throw new RuntimeException("animation is null");
        }
        // The animator must produce Float values, because this cast fails for any other type.
        float alpha = (Float) animation.getAnimatedValue();
        Launcher.setFadeAlpha(this.view, alpha);
        Launcher.setFadeAlpha(this.tabHost, alpha);
    }
}
