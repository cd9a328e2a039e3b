package com.garvinix.note9samsungtheme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page of icons: a grid of countX x countY cells. The icons live in its ShortcutContainer; the
 * remove calls act on that container and free the cells the removed icons held.
 */
public class CellLayout extends ViewGroup {
    static final int DEFAULT_COUNT_X = 4;
    static final int DEFAULT_COUNT_Y = 5;

    int countX;
    int countY;
    int cellWidth;
    int cellHeight;
    boolean[][] occupied;
    private final ShortcutContainer shortcuts;

    public CellLayout(Context context) {
        this(context, null);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        countX = DEFAULT_COUNT_X;
        countY = DEFAULT_COUNT_Y;
        occupied = new boolean[countX][countY];
        shortcuts = new ShortcutContainer(context);
        super.addView(shortcuts, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    ShortcutContainer getShortcutsContainer() {
        return shortcuts;
    }

    /**
     * Changes the number of cells; the icons keep their cells.
     */
    public void setGridSize(int x, int y) {
        countX = x;
        countY = y;
        occupied = new boolean[countX][countY];
        invalidateCells();
        requestLayout();
    }

    /**
     * Puts child over spanX x spanY cells from (cellX, cellY). Returns false, adding nothing, when
     * that area does not fit in the grid.
     */
    public boolean addViewToCellLayout(View child, int cellX, int cellY, int spanX, int spanY) {
        if (cellX < 0 || cellY < 0 || spanX < 1 || spanY < 1
                || cellX + spanX > countX || cellY + spanY > countY) {
            return false;
        }
        shortcuts.addView(child, new LayoutParams(cellX, cellY, spanX, spanY));
        markCells(cellX, cellY, spanX, spanY, true);
        return true;
    }

    /**
     * Finds the first free area of spanX x spanY cells, row by row, and writes its top-left cell
     * into cellXY. Returns false when none is free.
     */
    public boolean findCellForSpan(int[] cellXY, int spanX, int spanY) {
        for (int y = 0; y + spanY <= countY; y++) {
            for (int x = 0; x + spanX <= countX; x++) {
                if (isAreaVacant(x, y, spanX, spanY)) {
                    cellXY[0] = x;
                    cellXY[1] = y;
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isAreaVacant(int cellX, int cellY, int spanX, int spanY) {
        for (int x = cellX; x < cellX + spanX; x++) {
            for (int y = cellY; y < cellY + spanY; y++) {
                if (occupied[x][y]) {
                    return false;
                }
            }
        }
        return true;
    }

    private void markCells(int cellX, int cellY, int spanX, int spanY, boolean value) {
        for (int x = cellX; x < cellX + spanX && x < countX; x++) {
            for (int y = cellY; y < cellY + spanY && y < countY; y++) {
                occupied[x][y] = value;
            }
        }
    }

    /**
     * Recomputes the occupied cells from the icons that are there now, and redraws.
     */
    void invalidateCells() {
        for (int x = 0; x < countX; x++) {
            for (int y = 0; y < countY; y++) {
                occupied[x][y] = false;
            }
        }
        int count = shortcuts.getChildCount();
        for (int i = 0; i < count; i++) {
            LayoutParams lp = (LayoutParams) shortcuts.getChildAt(i).getLayoutParams();
            markCells(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan, true);
        }
        invalidate();
    }

    @Override
    public void removeAllViews() {
        shortcuts.removeAllViews();
        invalidateCells();
    }

    @Override
    public void removeView(View view) {
        shortcuts.removeView(view);
        invalidateCells();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        cellWidth = width / countX;
        cellHeight = height / countY;
        shortcuts.setCellDimensions(cellWidth, cellHeight);
        shortcuts.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        shortcuts.layout(0, 0, r - l, b - t);
    }

    /**
     * The cells an icon covers.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int cellX;
        public int cellY;
        public int cellHSpan;
        public int cellVSpan;

        public LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan) {
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.cellHSpan = cellHSpan;
            this.cellVSpan = cellVSpan;
        }
    }
}
