package com.garvinix.note9samsungtheme;

import android.view.View;

/**
 * Handles a click by scheduling an edit-mode exit after Launcher.EDIT_MODE_DELAY on the decor
 * view's handler.
 */
final class DelayedClickListener implements View.OnClickListener {
    final Launcher launcher;
    DelayedClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View v) {
        // A new runnable is built on every click, and it reaches the launcher through this
        // listener.
        EditModeExitRunnable exitRunnable = new EditModeExitRunnable(this);
        this.launcher.getWindow().getDecorView().getHandler().removeCallbacks(exitRunnable);
        this.launcher.getWindow().getDecorView().getHandler().postDelayed(exitRunnable, Launcher.EDIT_MODE_DELAY);
    }
}
