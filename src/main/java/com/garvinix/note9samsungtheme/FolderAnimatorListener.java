/*
 * When a folder animation ends, it redraws the cells of the CellLayout that hosts the folder icon,
 * removes the opening folder view from the content view and shows the folder icon again.
 */
package com.garvinix.note9samsungtheme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class FolderAnimatorListener extends AnimatorListenerAdapter {
    final ViewGroup container;
    final FolderIcon folderIcon;
    final Launcher launcher;

    FolderAnimatorListener(Launcher launcher, ViewGroup container, FolderIcon folderIcon) {
        this.launcher = launcher;
        this.container = container;
        this.folderIcon = folderIcon;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // A null container skips all the steps, including the view removal and the icon reveal.
        if (this.container != null) {
            ViewGroup cellLayout;

            if (this.container instanceof CellLayout) {
                ((CellLayout) this.container).invalidateCells();
            } else {
                // If the container is not a CellLayout itself, the CellLayout is looked for two
                // levels up, at the container's grandparent.
                cellLayout = (ViewGroup) this.container.getParent().getParent();
                if (cellLayout != null && (cellLayout instanceof CellLayout)) {
                    ((CellLayout) cellLayout).invalidateCells();
                }
            }

            // The icon is made visible only after the opening folder view has been removed.
            this.launcher.contentView.removeView(this.launcher.openingFolder);
            this.folderIcon.setVisibility(View.VISIBLE);
        }
    }
}
