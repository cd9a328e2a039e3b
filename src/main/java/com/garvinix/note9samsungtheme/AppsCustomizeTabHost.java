package com.garvinix.note9samsungtheme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The app drawer's frame, shown over the workspace; it holds the AppsCustomizePagedView.
 */
public class AppsCustomizeTabHost extends FrameLayout {
    AppsCustomizePagedView pagedView;

    public AppsCustomizeTabHost(Context context) {
        super(context);
    }

    public AppsCustomizeTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        pagedView = findPagedView(this);
    }

    private static AppsCustomizePagedView findPagedView(ViewGroup group) {
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);
            if (child instanceof AppsCustomizePagedView) {
                return (AppsCustomizePagedView) child;
            }
            if (child instanceof ViewGroup) {
                AppsCustomizePagedView found = findPagedView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public AppsCustomizePagedView getPagedView() {
        return pagedView;
    }

    /**
     * Puts the drawer back at its start (first page, top of the list), before it is revealed and
     * after it is hidden.
     */
    void resetContent() {
        pagedView.resetScroll();
    }

    /**
     * The reveal has ended: the drawer's content takes the focus.
     */
    void onRevealed() {
        pagedView.requestFocus();
    }
}
