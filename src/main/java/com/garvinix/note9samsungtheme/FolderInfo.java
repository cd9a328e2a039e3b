package com.garvinix.note9samsungtheme;

import java.util.ArrayList;

/**
 * A folder row (itemType 2) and the shortcuts it holds (the rows whose container is its id).
 */
public class FolderInfo extends WorkspaceItem {
    public final ArrayList<ShortcutItem> contents = new ArrayList<>();

    public FolderInfo() {
        // Set here, so every FolderInfo is stored with the folder item type.
        itemType = LauncherSettings.Favorites.ITEM_TYPE_FOLDER;
    }

    /** Appends a shortcut to the folder. */
    public void add(ShortcutItem item) {
        contents.add(item);
    }

    @Override
    public void refresh() {
        // The folder refreshes itself first, then each shortcut it holds.
        super.refresh();
        for (ShortcutItem item : contents) {
            item.refresh();
        }
    }
}
