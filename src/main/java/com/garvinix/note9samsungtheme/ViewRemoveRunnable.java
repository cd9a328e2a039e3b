/*
 * Removes a stored child view from its stored parent when run, so the removal can be posted and
 * happen later instead of right away.
 */
package com.garvinix.note9samsungtheme;

import android.view.View;
import android.view.ViewGroup;

final class ViewRemoveRunnable implements Runnable {
    final View child ;
    final ViewGroup parent;
    final Launcher launcher ;
    ViewRemoveRunnable(Launcher launcher , ViewGroup group, View child){
        this.launcher = launcher;
        this.parent = group ;
        this.child = child ;
    }
    @Override
    public final void run() {
        parent.removeView(child);
    }
}
