package com.garvinix.note9samsungtheme;

import android.content.ContentValues;

/**
 * An item placed on the desktop, the hotseat or in a folder, and bound to the screen one at a time
 * (ModelCallbacks.removeItem / updateItems). Shortcuts and folders are workspace items; a widget
 * row is one with its appWidgetId.
 */
public class WorkspaceItem extends ItemInfo {
    /** The app widget id of a widget row (itemType 4), -1 otherwise. */
    public int appWidgetId = -1;

    public WorkspaceItem() {
    }

    /**
     * Copies appWidgetId along with the base fields, so a copied widget row still points at its
     * widget.
     */
    public WorkspaceItem(WorkspaceItem info) {
        super(info);
        appWidgetId = info.appWidgetId;
    }

    @Override
    void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        // Every row writes this column, so rows that are not widgets store -1 in it.
        values.put(LauncherSettings.Favorites.APPWIDGET_ID, appWidgetId);
    }
}
