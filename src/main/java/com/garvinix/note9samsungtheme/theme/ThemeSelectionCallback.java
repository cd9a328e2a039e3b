/*
 * Receives the picked theme; ThemeItemClickListener passes a ThemeItem as the item.
 */
package com.garvinix.note9samsungtheme.theme;

public interface ThemeSelectionCallback {
    public void onSelected(Object item);
}
