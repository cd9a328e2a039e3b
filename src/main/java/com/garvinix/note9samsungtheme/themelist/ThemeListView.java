/*
 * Builds the theme dialog's list from ResolveInfo entries, such as the list
 * ThemeListProvider.loadThemes returns. ArrayAdapter's one-line row supplies a TextView, and
 * getView fills it with each theme's label and icon. Taps go straight to the caller's listener.
 */
package com.garvinix.note9samsungtheme.themelist;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * The list view of installed themes shown in the theme dialog: one row per theme with its icon
 * and label; taps go to the given listener.
 */
public class ThemeListView extends ListView {

    public ThemeListView(Context context, List themes, AdapterView.OnItemClickListener listener) {
        super(context);
        final PackageManager packageManager = context.getPackageManager();
        // The raw List is passed in unchecked, so every item must be a ResolveInfo, or getItem's
        // result fails its cast when the row is bound.
        setAdapter(new ArrayAdapter<ResolveInfo>(context, android.R.layout.simple_list_item_1, themes) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                ResolveInfo theme = getItem(position);
                row.setText(theme.loadLabel(packageManager));
                Drawable icon = theme.loadIcon(packageManager);
                // The icon is a square twice the row's text size in pixels, with a third of that
                // as padding. For example, 16px text gives a 32px icon and 10px padding (integer
                // division).
                int size = (int) (row.getTextSize() * 2);
                icon.setBounds(0, 0, size, size);
                row.setCompoundDrawables(icon, null, null, null);
                row.setCompoundDrawablePadding(size / 3);
                return row;
            }
        });
        setOnItemClickListener(listener);
    }
}
