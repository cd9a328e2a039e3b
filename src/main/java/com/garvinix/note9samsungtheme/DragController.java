package com.garvinix.note9samsungtheme;

import android.view.MotionEvent;

/**
 * Follows the finger drag on the workspace and tells which gesture it made when it ends: a one-finger
 * swipe (up, down, or sideways to turn the page) or a two-finger pinch, rotation or swipe. The kinds
 * it returns are those of GestureActions.dispatchGesture. clear() forgets a drag in progress.
 */
final class DragController {
    /**
     * These are the gesture ids of GestureActions.dispatchGesture, so change them only together
     * with it. Page turns are negative, outside those ids.
     */
    static final int NONE = 0;
    static final int SWIPE_UP = 3;
    static final int SWIPE_DOWN = 4;
    static final int PINCH_IN = 5;
    static final int PINCH_OUT = 6;
    static final int TWO_FINGERS_UP = 10;
    static final int TWO_FINGERS_DOWN = 11;
    static final int ROTATE_CCW = 12;
    static final int ROTATE_CW = 13;
    static final int PAGE_NEXT = -1;
    static final int PAGE_PREVIOUS = -2;

    /** A two-finger turn of at least this many degrees is a rotation. */
    static final float ROTATE_DEGREES = 30f;
    /** Finger spans that shrink below or grow above these ratios are a pinch. */
    static final float PINCH_IN_RATIO = 0.7f;
    static final float PINCH_OUT_RATIO = 1.4f;

    final float touchSlop;
    final float swipeDistance;

    boolean tracking;
    boolean dragging;
    int maxPointers;
    float downX;
    float downY;
    boolean twoFingers;
    float startSpan;
    float startAngle;
    float startMidY;
    float lastSpan;
    float lastAngle;
    float lastMidY;

    DragController(float touchSlop, float swipeDistance) {
        this.touchSlop = touchSlop;
        this.swipeDistance = swipeDistance;
    }

    /**
     * True once the drag has moved past the touch slop or put down a second finger.
     */
    boolean isDragging() {
        return dragging;
    }

    /**
     * Feeds one touch event; returns the gesture kind that the event finished, else NONE.
     */
    int onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch drops anything left over from an earlier drag that never got an up
                // or a cancel.
                clear();
                tracking = true;
                maxPointers = 1;
                downX = ev.getX();
                downY = ev.getY();
                return NONE;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!tracking) {
                    return NONE;
                }
                // This is the most fingers down at once during the touch. Any count above one
                // stops the final up from giving a one-finger swipe.
                maxPointers = Math.max(maxPointers, ev.getPointerCount());
                dragging = true;
                // Only the second finger sets the start values. A third finger does not reset
                // them.
                if (ev.getPointerCount() == 2) {
                    twoFingers = true;
                    startSpan = span(ev);
                    startAngle = angle(ev);
                    startMidY = midY(ev);
                    lastSpan = startSpan;
                    lastAngle = startAngle;
                    lastMidY = startMidY;
                }
                return NONE;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) {
                    return NONE;
                }
                // While two fingers are down, the slop test is skipped. ev.getX() reads only the
                // first pointer.
                if (twoFingers && ev.getPointerCount() >= 2) {
                    lastSpan = span(ev);
                    lastAngle = angle(ev);
                    lastMidY = midY(ev);
                } else if (Math.abs(ev.getX() - downX) > touchSlop
                        || Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                return NONE;
            case MotionEvent.ACTION_POINTER_UP:
                // On a pointer up the count still includes the lifting finger, so 2 means one
                // finger stays down.
                if (tracking && twoFingers && ev.getPointerCount() == 2) {
                    // The second finger lifts: the two-finger gesture is over.
                    lastSpan = span(ev);
                    lastAngle = angle(ev);
                    lastMidY = midY(ev);
                    int kind = twoFingerKind();
                    // Cleared so that later moves and the final up do not report the gesture
                    // again. maxPointers stays above one, so the final up returns NONE.
                    twoFingers = false;
                    return kind;
                }
                return NONE;
            case MotionEvent.ACTION_UP: {
                if (!tracking) {
                    return NONE;
                }
                // For example, with swipeDistance 150, dx 50 and dy -200 give SWIPE_UP.
                int kind = maxPointers == 1 ? swipeKind(ev.getX() - downX, ev.getY() - downY) : NONE;
                clear();
                return kind;
            }
            case MotionEvent.ACTION_CANCEL:
                clear();
                return NONE;
            default:
                return NONE;
        }
    }

    /**
     * A one-finger drag of dx, dy: mostly vertical and long enough is a swipe up or down, mostly
     * sideways and long enough turns the page.
     */
    int swipeKind(float dx, float dy) {
        // The comparisons are strict, so an exact diagonal (|dx| == |dy|) is no gesture.
        if (Math.abs(dy) >= swipeDistance && Math.abs(dy) > Math.abs(dx)) {
            return dy < 0 ? SWIPE_UP : SWIPE_DOWN;
        }
        if (Math.abs(dx) >= swipeDistance && Math.abs(dx) > Math.abs(dy)) {
            // A drag to the left (dx < 0) turns to the next page.
            return dx < 0 ? PAGE_NEXT : PAGE_PREVIOUS;
        }
        return NONE;
    }

    /**
     * Rotation wins over pinch, pinch over a two-finger swipe. On the screen y grows downwards, so a
     * growing angle is a clockwise turn.
     */
    int twoFingerKind() {
        float turn = lastAngle - startAngle;
        // atan2 gives degrees in (-180, 180], so the difference is brought into that range. For
        // example, 170 to -170 is -340, which becomes +20: a 20-degree clockwise turn, below
        // ROTATE_DEGREES.
        if (turn > 180f) {
            turn -= 360f;
        } else if (turn < -180f) {
            turn += 360f;
        }
        if (Math.abs(turn) >= ROTATE_DEGREES) {
            return turn > 0 ? ROTATE_CW : ROTATE_CCW;
        }
        // A zero start span (both fingers on one point) skips the ratio, so there is no division
        // by zero.
        if (startSpan > 0) {
            // For example, a span going from 300 px to 200 px gives 0.67, which is a pinch in.
            float ratio = lastSpan / startSpan;
            if (ratio <= PINCH_IN_RATIO) {
                return PINCH_IN;
            }
            if (ratio >= PINCH_OUT_RATIO) {
                return PINCH_OUT;
            }
        }
        float dy = lastMidY - startMidY;
        if (Math.abs(dy) >= swipeDistance) {
            return dy < 0 ? TWO_FINGERS_UP : TWO_FINGERS_DOWN;
        }
        return NONE;
    }

    /**
     * Forgets the drag in progress, so its end makes no gesture.
     */
    void clear() {
        tracking = false;
        dragging = false;
        twoFingers = false;
        maxPointers = 0;
    }

    private static float span(MotionEvent ev) {
        // Pointers 0 and 1 are the first two fingers. Callers call this only while at least two
        // are down.
        float dx = ev.getX(1) - ev.getX(0);
        float dy = ev.getY(1) - ev.getY(0);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private static float angle(MotionEvent ev) {
        return (float) Math.toDegrees(Math.atan2(ev.getY(1) - ev.getY(0), ev.getX(1) - ev.getX(0)));
    }

    private static float midY(MotionEvent ev) {
        return (ev.getY(0) + ev.getY(1)) / 2f;
    }
}
