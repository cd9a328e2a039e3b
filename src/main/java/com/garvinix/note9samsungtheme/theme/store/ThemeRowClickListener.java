/*
 * Routes a tap in the store grid by the state of the tapped theme. The tapped item is read from
 * the adapter as a ThemeInfo, whose state markStates set when the tab was last selected.
 */
package com.garvinix.note9samsungtheme.theme.store;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvinix.note9samsungtheme.theme.IconThemeApplyActivity;
import com.garvinix.note9samsungtheme.theme.store.model.ThemeInfo;
import com.garvinix.note9samsungtheme.util.AppInstallHelper;

/**
 * A tap on a theme row: an installed theme opens the apply screen, any other its store page.
 */
final class ThemeRowClickListener implements AdapterView.OnItemClickListener {
    final ThemeTabActivity activity;

    ThemeRowClickListener(ThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ThemeInfo theme = (ThemeInfo) parent.getItemAtPosition(position);
        // State 0 means the theme is neither applied nor installed. States 1 and 2 both reach the
        // apply screen, so tapping the applied theme opens that screen again.
        if (theme.state == 0) {
            AppInstallHelper.openStore(activity, theme.packageName);
        } else {
            // The apply screen gets the theme's package and title as intent extras.
            activity.startActivity(new Intent(activity, IconThemeApplyActivity.class)
                    .putExtra("com.garvinix.note9samsungtheme.theme.EXTRA_PKG", theme.packageName)
                    .putExtra("com.garvinix.note9samsungtheme.theme.EXTRA_NAME", theme.title));
        }
    }
}
