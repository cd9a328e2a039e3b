package com.garvinix.note9samsungtheme;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The launcher's content view: it holds the workspace and its bars, and an open folder is laid over
 * them here.
 */
public class DragLayer extends FrameLayout {

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ends the touch in progress, e.g. when the screen goes off under a finger: the view that has the
     * touch gets a cancel, so no click or gesture fires from it later.
     */
    public void reset() {
        long now = SystemClock.uptimeMillis();
        // The cancel is placed at 0,0 with no meta state. FrameLayout passes a cancel to the child
        // that holds the touch whatever its position.
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
        dispatchTouchEvent(cancel);
        // The event came from obtain, so it goes back to the pool once it is dispatched.
        cancel.recycle();
    }
}
