package com.garvinix.note9samsungtheme;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How the workspace's DragController tells the desktop gestures apart (the kinds of
 * GestureActions.dispatchGesture).
 */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceGestureTest {
    private final DragController drag = new DragController(8f, 100f);

    /** Puts two fingers down at a and b, moves them to c and d, lifts one; returns the kind. */
    private int twoFingers(float[] a, float[] b, float[] c, float[] d) {
        drag.onTouchEvent(event(MotionEvent.ACTION_DOWN, a));
        drag.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), a, b));
        drag.onTouchEvent(event(MotionEvent.ACTION_MOVE, c, d));
        int kind = drag.onTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), c, d));
        // The last finger's lift makes no second gesture.
        assertEquals(DragController.NONE, drag.onTouchEvent(event(MotionEvent.ACTION_UP, c)));
        return kind;
    }

    private int oneFinger(float[] from, float[] to) {
        drag.onTouchEvent(event(MotionEvent.ACTION_DOWN, from));
        drag.onTouchEvent(event(MotionEvent.ACTION_MOVE, to));
        return drag.onTouchEvent(event(MotionEvent.ACTION_UP, to));
    }

    @Test
    public void classifiesDesktopGestures() {
        assertEquals(4, oneFinger(p(200, 100), p(210, 400)));
        assertEquals(3, oneFinger(p(200, 400), p(190, 100)));
        assertEquals(DragController.PAGE_NEXT, oneFinger(p(400, 300), p(100, 310)));
        assertEquals(DragController.NONE, oneFinger(p(200, 300), p(230, 320)));
        // Fingers closing in, spreading out, moving down together, turning clockwise on screen.
        assertEquals(5, twoFingers(p(100, 300), p(400, 300), p(200, 300), p(300, 300)));
        assertEquals(6, twoFingers(p(200, 300), p(300, 300), p(100, 300), p(400, 300)));
        assertEquals(11, twoFingers(p(100, 300), p(300, 300), p(100, 500), p(300, 500)));
        assertEquals(13, twoFingers(p(100, 300), p(300, 300), p(200, 200), p(200, 400)));
        assertEquals(12, twoFingers(p(100, 300), p(300, 300), p(200, 400), p(200, 200)));
    }

    private static float[] p(float x, float y) {
        return new float[]{x, y};
    }

    private static MotionEvent event(int action, float[]... points) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        return MotionEvent.obtain(0, 0, action, points.length, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }
}
