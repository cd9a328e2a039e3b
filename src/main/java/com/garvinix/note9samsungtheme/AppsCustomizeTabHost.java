package com.garvinix.note9samsungtheme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The app drawer's frame, shown over the workspace; it holds the AppsCustomizePagedView.
 */
public class AppsCustomizeTabHost extends FrameLayout {
    AppsCustomizePagedView pagedView;

    public AppsCustomizeTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        pagedView = (AppsCustomizePagedView) findViewById(R.id.apps_customize_pane_content);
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
