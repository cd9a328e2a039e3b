/*
 * Item click listener for the theme list that keeps the LauncherSetting reference. Its onItemClick
 * body is empty, so selecting an item has no effect here.
 */
package com.garvinix.note9samsungtheme;

import android.view.View;
import android.widget.AdapterView;

final class EmptyItemClickListener implements AdapterView.OnItemClickListener {
    final LauncherSetting setting;

    EmptyItemClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }
}
