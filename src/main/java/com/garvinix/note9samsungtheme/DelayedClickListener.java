package com.garvinix.note9samsungtheme;

import android.view.View;

/**
 * Handles a click by scheduling an edit-mode exit after Launcher.EDIT_MODE_DELAY on the decor
 * view's handler.
 */
final class DelayedClickListener implements View.OnClickListener {
    final Launcher launcher;
    /** One runnable for all clicks, so that a click takes back the exit that an earlier one queued. */
    private final EditModeExitRunnable exitRunnable = new EditModeExitRunnable(this);
    DelayedClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View v) {
        this.launcher.getWindow().getDecorView().getHandler().removeCallbacks(exitRunnable);
        this.launcher.getWindow().getDecorView().getHandler().postDelayed(exitRunnable, Launcher.EDIT_MODE_DELAY);
    }
}
