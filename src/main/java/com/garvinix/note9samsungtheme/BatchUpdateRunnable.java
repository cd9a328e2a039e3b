/*
 * Writes several item updates to the settings provider in one applyBatch call. Each item is paired
 * by index with the ContentValues at the same index in valuesList. Each item is also passed to
 * LauncherModel.syncItem with the captured stack trace before the batch is applied.
 */
package com.garvinix.note9samsungtheme;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;

import java.util.ArrayList;

final class BatchUpdateRunnable implements Runnable {
    final ArrayList items;
    final ArrayList valuesList;
    final StackTraceElement[] stackTrace;
    final ContentResolver resolver;

    BatchUpdateRunnable(ArrayList items, ArrayList valuesList, StackTraceElement[] stackTrace, ContentResolver resolver) {
        this.items = items;
        this.valuesList = valuesList;
        this.stackTrace = stackTrace;
        this.resolver = resolver;
    }

    @Override
    public final void run() {
        ArrayList operations = new ArrayList();
        // valuesList needs at least as many entries as items; extra values are ignored.
        int size = items.size();
        for (int i = 0; i < size; i++) {
            ItemInfo itemInfo = (ItemInfo) items.get(i);
            long itemId = itemInfo.id;
            operations.add(ContentProviderOperation.newUpdate(SettingsProvider.getContentUri(itemId)).withValues((ContentValues) valuesList.get(i)).build());
            LauncherModel.syncItem(itemInfo, itemId, stackTrace);
        }
        // A failed batch is printed and dropped, after syncItem has already run for every item.
        try {
            resolver.applyBatch("com.garvinix.note9samsungtheme.settings", operations);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
