package com.garvinix.note9samsungtheme;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * A shortcut on the desktop, the hotseat or in a folder: an app's launch intent (or any intent of
 * a shortcut row) with its title and icon.
 */
public class ShortcutItem extends WorkspaceItem {
    /** The activity the shortcut starts, null for an intent without component. */
    public ComponentName component;

    public ShortcutItem() {
        // The default type is a plain shortcut; an app's entry uses the constructor below.
        itemType = LauncherSettings.Favorites.ITEM_TYPE_SHORTCUT;
    }

    /** An app shortcut for the given activity; its title comes from the cache. */
    public ShortcutItem(ComponentName componentName, IconCache cache) {
        itemType = LauncherSettings.Favorites.ITEM_TYPE_APPLICATION;
        component = componentName;
        intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(componentName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // The title is read once here; a later change in the cache does not reach this item.
        title = cache.getTitle(componentName);
    }

    /** A copy of the given shortcut. */
    public ShortcutItem(ShortcutItem info) {
        super(info);
        // Shares the same ComponentName with the source, which is fine because a ComponentName
        // cannot change.
        component = info.component;
    }

    /** Gives the shortcut its own icon (stored in its row as a bitmap). */
    public void setIcon(Bitmap bitmap) {
        iconBitmap = bitmap;
        customIcon = true;
    }

    /** The shortcut's icon, read from the cache when it has none yet. */
    public Bitmap getIcon(IconCache cache) {
        return loadIcon(cache);
    }
}
