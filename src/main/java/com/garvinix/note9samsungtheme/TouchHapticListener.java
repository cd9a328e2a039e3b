/*
 * Gives haptic feedback on every touch-down, and forwards touches on four specific views to
 * Launcher.handleTouch first.
 */
package com.garvinix.note9samsungtheme;

import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

final class TouchHapticListener implements View.OnTouchListener {
    final Launcher launcher;

    TouchHapticListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only these four view ids reach handleTouch; other views get only the haptic feedback.
        if (view.getId() == 2131755371 || view.getId() == 2131755368 || view.getId() == 2131755369 || view.getId() == 2131755370) {
            Launcher.handleTouch(this.launcher, view, event);
        }
        // Masking with ACTION_MASK strips the pointer index, so this is ACTION_DOWN for any pointer.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        // Returning false leaves the touch unconsumed, so the view's own click and touch handling
        // still runs.
        return false;
    }
}
