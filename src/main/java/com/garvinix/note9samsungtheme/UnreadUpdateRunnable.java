/*
 * Sends at most one unread-update broadcast through the stored context, deciding from the item's
 * type and the given container id; nothing is changed.
 */
package com.garvinix.note9samsungtheme;

import android.content.Context;
import android.content.Intent;

final class UnreadUpdateRunnable implements Runnable {

    final ItemInfo item;
    /**
     * Compared against the LauncherSettings.Favorites constants in place of any container value
     * the item itself holds.
     */
    final long container;
    final Context context;

    UnreadUpdateRunnable(ItemInfo itemInfo, long containerId, Context context) {
        item = itemInfo;
        container = containerId;
        this.context = context;
    }

    @Override
    public final void run() {
        // Only shortcut items on the desktop or the hotseat trigger the unread update broadcast.
        if ((item instanceof ShortcutItem)
                && (container == LauncherSettings.Favorites.CONTAINER_DESKTOP || container == LauncherSettings.Favorites.CONTAINER_HOTSEAT)) {
            Intent intent = new Intent("com.garvinix.note9samsungtheme.ACTION_UNREAD_UPDATE_APP");
            context.sendBroadcast(intent);
        }
    }

}
