/*
 * Switches the tab activity to its second tab, index 1, when the attached view is clicked.
 */
package com.garvinix.note9samsungtheme.theme.store;

import android.view.View;

final class SecondTabClickListener implements View.OnClickListener {

    final ThemeTabActivity activity;

    SecondTabClickListener(ThemeTabActivity themeTabActivity) {
        activity = themeTabActivity;
    }

    @Override
    public final void onClick(View view) {
    	activity.selectTab(1);
    }
}
