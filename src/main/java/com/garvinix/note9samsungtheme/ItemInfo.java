package com.garvinix.note9samsungtheme;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * One row of the favorites table held in memory: where the item sits (container, screen, cell,
 * span), what it is (itemType), its title and the intent it starts. Base of ShortcutItem,
 * FolderInfo, AppInfo and WorkspaceItem.
 */
public class ItemInfo {
    /** Row id in the favorites table, -1 until the item is written. */
    public long id = -1;
    /** LauncherSettings.Favorites.ITEM_TYPE_*. */
    public int itemType;
    /** -100 desktop, -101 hotseat, -200 drawer, or the id of the folder that holds the item. */
    public long container = -1;
    /**
     * The page, cell and span describe the item's place in its container. -1 means the item is not
     * placed yet.
     */
    public long screen = -1;
    public int cellX = -1;
    public int cellY = -1;
    /**
     * A new item covers one cell by default.
     */
    public int spanX = 1;
    public int spanY = 1;
    public CharSequence title;
    public Intent intent;
    /** The icon shown for the item: a custom one (customIcon) or the one taken from the icon cache. */
    Bitmap iconBitmap;
    boolean customIcon;

    public ItemInfo() {
    }

    /** Copies every field of the given item. */
    public ItemInfo(ItemInfo info) {
        id = info.id;
        itemType = info.itemType;
        container = info.container;
        screen = info.screen;
        cellX = info.cellX;
        cellY = info.cellY;
        spanX = info.spanX;
        spanY = info.spanY;
        title = info.title;
        intent = info.intent;
        // This is a shallow copy: title, intent and icon bitmap are shared with the source item.
        // Changing the intent changes both items.
        iconBitmap = info.iconBitmap;
        customIcon = info.customIcon;
    }

    /**
     * Returns the item's icon; one not yet taken is read from the cache for the item's intent.
     */
    public Bitmap loadIcon(IconCache cache) {
        // An item with no intent never reads the cache, so with no icon set it returns null.
        if (iconBitmap == null && intent != null) {
            iconBitmap = cache.getIcon(intent);
        }
        return iconBitmap;
    }

    /**
     * Forgets the icon taken from the cache, so the next loadIcon reads it again (after the icon
     * cache or the theme changed). A custom icon stays.
     */
    public void refresh() {
        // A custom icon is kept, because it cannot be read back from the cache.
        if (!customIcon) {
            iconBitmap = null;
        }
    }

    /** Puts the item's columns into the values written to its favorites row. */
    void onAddToDatabase(ContentValues values) {
        values.put(LauncherSettings.Favorites.ITEM_TYPE, itemType);
        values.put(LauncherSettings.Favorites.CONTAINER, container);
        values.put(LauncherSettings.Favorites.SCREEN, screen);
        values.put(LauncherSettings.Favorites.CELLX, cellX);
        values.put(LauncherSettings.Favorites.CELLY, cellY);
        values.put(LauncherSettings.Favorites.SPANX, spanX);
        values.put(LauncherSettings.Favorites.SPANY, spanY);
        // A missing title or intent is stored as null. The intent is stored as its toUri(0)
        // string, the form that Intent.parseUri reads back.
        values.put(LauncherSettings.Favorites.TITLE, title != null ? title.toString() : null);
        values.put(LauncherSettings.Favorites.INTENT, intent != null ? intent.toUri(0) : null);
        // Only a custom icon is written. Without one, the icon columns are left out of the values,
        // so an update keeps whatever they held.
        if (customIcon && iconBitmap != null) {
            values.put(LauncherSettings.Favorites.ICON_TYPE, LauncherSettings.Favorites.ICON_TYPE_BITMAP);
            values.put(LauncherSettings.Favorites.ICON, BitmapBytes.toBytes(iconBitmap));
        }
    }
}
