/*
 * Measures and places child views on a fixed cell grid. setCellDimensions stores the pixel size of
 * one cell, onMeasure gives each child exactly its span times that size, and onLayout puts each
 * visible child at its cell's corner. setCellDimensions must run before a measure pass: the fields
 * start at 0, so until then every child measures 0 by 0 and sits at the origin.
 */
package com.garvinix.note9samsungtheme;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds the icons of one CellLayout and lays each one out over the cells its CellLayout.LayoutParams
 * name.
 */
public class ShortcutContainer extends ViewGroup {
    private int cellWidth;
    private int cellHeight;

    public ShortcutContainer(Context context) {
        super(context);
    }

    void setCellDimensions(int cellWidth, int cellHeight) {
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            // A child spanning 2 by 1 cells of 80 by 100 px is measured at exactly 160 by 100.
            child.measure(MeasureSpec.makeMeasureSpec(lp.cellHSpan * cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(lp.cellVSpan * cellHeight, MeasureSpec.EXACTLY));
        }
        // The container takes the whole size its parent offers, whatever its children need.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Gone children are still measured above but get no new bounds here.
            if (child.getVisibility() != GONE) {
                CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
                // Positions are relative to this container and ignore l and t; cellX 3 with 80 px
                // cells gives left 240.
                int left = lp.cellX * cellWidth;
                int top = lp.cellY * cellHeight;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }
}
