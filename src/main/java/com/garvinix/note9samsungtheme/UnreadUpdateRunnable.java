package com.garvinix.note9samsungtheme;

import android.content.Context;
import android.content.Intent;

final class UnreadUpdateRunnable implements Runnable {

    final ItemInfo item;
    final long container;
    final Context context;

    UnreadUpdateRunnable(ItemInfo itemInfo, long j, Context context) {
        item = itemInfo;
        container = j;
        this.context = context;
    }

    @Override
    public final void run() {
        // Only shortcut items in containers -100 or -101 trigger the unread update broadcast.
        if ((item instanceof ShortcutItem)
                && (container == -100 || container == -101)) {
            Intent intent = new Intent("com.garvinix.note9samsungtheme.ACTION_UNREAD_UPDATE_APP");
            context.sendBroadcast(intent);
        }
    }

}
