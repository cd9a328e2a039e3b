/*
 * Switches the tab activity to its first tab, index 0, when the attached view is clicked.
 */
package com.garvinix.note9samsungtheme.theme.store;

import android.view.View;

final class FirstTabClickListener implements View.OnClickListener {
    final ThemeTabActivity activity;

    FirstTabClickListener(ThemeTabActivity themeTabActivity) {
        activity = themeTabActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.selectTab(0);
    }
}
