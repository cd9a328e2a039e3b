package com.garvinix.note9samsungtheme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;
import com.garvinix.note9samsungtheme.util.GestureActions;

/**
 * The home screen: a row of CellLayout pages, one shown at a time. It turns its pages on a sideways
 * swipe and hands the other desktop gestures (swipe up/down, pinch, double tap, two-finger swipe and
 * rotation) to GestureActions. In OVERVIEW state the pages shrink and the overview panel shows.
 */
public class Workspace extends ViewGroup {
    /** Set when the user turned the swipe-down gesture on; the workspace then re-reads its action. */
    public static boolean swipeDownGestureChanged;

    /** Page scale in overview mode. */
    static final float OVERVIEW_SCALE = 0.8f;
    /** A swipe must cover this many dp. */
    static final int SWIPE_DISTANCE_DP = 60;

    /**
     * Change it only through setOverviewMode, which reapplies the scale and the panel.
     */
    WorkspaceState state = WorkspaceState.NORMAL;
    DragController dragController;
    View overviewPanel;
    int currentPage;
    boolean locked;
    /**
     * -1 means not read yet; onGesture reads it from SettingsStore on first use.
     */
    private int swipeDownAction = -1;
    private final GestureDetector doubleTapDetector;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Touch slop comes from the system; the swipe distance is in pixels, so 60 dp at density 3
        // gives 180 px.
        dragController = new DragController(ViewConfiguration.get(context).getScaledTouchSlop(),
                SWIPE_DISTANCE_DP * getResources().getDisplayMetrics().density);
        doubleTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap goes through the same dispatch as the other gestures.
                onGesture(7);
                return true;
            }
        });
    }

    /**
     * Runs the action stored for a gesture kind. The swipe-down action is kept and re-read only
     * after the user changed it (swipeDownGestureChanged); while it is 0 a swipe down does nothing.
     */
    void onGesture(int kind) {
        if (kind == DragController.SWIPE_DOWN) {
            // Reads the action on first use or after a change, then clears the flag so later
            // swipes use the kept value.
            if (swipeDownAction < 0 || swipeDownGestureChanged) {
                swipeDownAction = SettingsStore.getSwipeDownAction(getContext());
                swipeDownGestureChanged = false;
            }
            if (swipeDownAction == 0) {
                return;
            }
        }
        // The context must be the Launcher activity, or the cast throws.
        Launcher launcher = (Launcher) getContext();
        GestureActions.dispatchGesture(kind, launcher, launcher, this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Both detectors see the event before the children do, so onInterceptTouchEvent, run
        // inside super's dispatch, already sees the new dragging state.
        doubleTapDetector.onTouchEvent(ev);
        int kind = dragController.onTouchEvent(ev);
        // Children still get the event; the page turn or gesture runs only after they have handled
        // it.
        boolean handled = super.dispatchTouchEvent(ev);
        if (kind == DragController.PAGE_NEXT) {
            snapToPage(currentPage + 1);
        } else if (kind == DragController.PAGE_PREVIOUS) {
            snapToPage(currentPage - 1);
        } else if (kind != DragController.NONE) {
            onGesture(kind);
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once the finger drags, the gesture is the workspace's and the icon under it gets a cancel.
        return dragController.isDragging();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Consumes every event that reaches the workspace itself, so the rest of the gesture keeps
        // coming here.
        return true;
    }

    public int getPageCount() {
        return getChildCount();
    }

    public CellLayout getPageAt(int index) {
        return (CellLayout) getChildAt(index);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Adds empty pages until there are count of them.
     */
    public void ensurePageCount(int count) {
        while (getChildCount() < count) {
            // New pages are empty and go at the end; existing pages are never removed here.
            addView(new CellLayout(getContext()));
        }
        // Gives new pages the current overview scale and re-clamps the current page.
        refreshState();
    }

    /**
     * Empties every page.
     */
    public void removeAllPagesContent() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getPageAt(i).removeAllViews();
        }
    }

    /**
     * Puts child on page screen at the given cells, adding pages up to that one. Returns false when
     * the cells do not fit the page's grid.
     */
    public boolean addInScreen(View child, long screen, int cellX, int cellY, int spanX, int spanY) {
        // screen must be 0 or more: screen 3 makes sure pages 0 to 3 exist, while a negative
        // screen leaves getPageAt with nothing to return.
        ensurePageCount((int) screen + 1);
        return getPageAt((int) screen).addViewToCellLayout(child, cellX, cellY, spanX, spanY);
    }

    /**
     * Shows the given page; a page out of range is clamped to the first or last.
     */
    void snapToPage(int page) {
        // Page 5 with 3 pages gives 2; with no pages it gives 0.
        currentPage = Math.max(0, Math.min(page, getChildCount() - 1));
        // Pages lie one width apart, so page 2 on a 1080 px wide workspace scrolls to 2160.
        scrollTo(currentPage * getWidth(), 0);
        invalidate();
    }

    /**
     * The CellLayout that holds v (through its ShortcutContainer), or null.
     */
    CellLayout getParentLayout(View v) {
        // An icon sits two levels below its page: CellLayout, then ShortcutContainer, then the
        // icon.
        if (v.getParent() instanceof ShortcutContainer
                && ((View) v.getParent()).getParent() instanceof CellLayout) {
            return (CellLayout) ((View) v.getParent()).getParent();
        }
        return null;
    }

    /**
     * The shortcut icon whose item has this id, on any page, or null.
     */
    BubbleTextView findIconById(int id) {
        int pages = getChildCount();
        for (int p = 0; p < pages; p++) {
            ShortcutContainer container = getPageAt(p).getShortcutsContainer();
            int count = container.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = container.getChildAt(i);
                if (child instanceof BubbleTextView && child.getTag() instanceof ShortcutItem
                        && ((ShortcutItem) child.getTag()).id == id) {
                    return (BubbleTextView) child;
                }
            }
        }
        return null;
    }

    /**
     * Applies the state to the view: the pages' scale and the overview panel's visibility.
     */
    void refreshState() {
        boolean overview = state == WorkspaceState.OVERVIEW;
        float scale = overview ? OVERVIEW_SCALE : 1f;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).setScaleX(scale);
            getChildAt(i).setScaleY(scale);
        }
        if (overviewPanel != null) {
            overviewPanel.setVisibility(overview ? VISIBLE : GONE);
        }
        // Re-clamps currentPage, since the page count may have changed.
        snapToPage(currentPage);
    }

    /**
     * Enters or leaves overview (edit) mode; a locked desktop does not enter it.
     */
    public void setOverviewMode(boolean enable) {
        // Leaving overview is allowed even while locked.
        if (enable && locked) {
            return;
        }
        state = enable ? WorkspaceState.OVERVIEW : WorkspaceState.NORMAL;
        refreshState();
    }

    /**
     * Locks the desktop against editing: while locked, overview mode is not entered.
     */
    public void setLocked(boolean locked) {
        // Locking does not leave an overview mode already entered.
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is one page, not all of them; the other pages lie to the right and are reached
        // by scrolling.
        setMeasuredDimension(measurePages(this, widthMeasureSpec, heightMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every layout scrolls back to currentPage, dropping any partial scroll.
        layoutPages(this, currentPage, r - l, b - t);
    }

    /** Measures each page at the pager's whole size (here and in the drawer); returns the width. */
    static int measurePages(ViewGroup pager, int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Every page is made exactly the pager's size.
            pager.getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY));
        }
        return width;
    }

    /** Lays the pages side by side, each width wide, and shows the given page. */
    static void layoutPages(ViewGroup pager, int page, int width, int height) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Page i spans i * width to (i + 1) * width; at 1080 px, page 1 runs from 1080 to
            // 2160.
            pager.getChildAt(i).layout(i * width, 0, (i + 1) * width, height);
        }
        pager.scrollTo(page * width, 0);
    }
}
