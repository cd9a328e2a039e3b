/*
 * Applies one ContentValues update to the given provider URI, then passes the item, id and
 * captured stack trace to LauncherModel.syncItem.
 */
package com.garvinix.note9samsungtheme;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

//做数据的修改!
final class UpdateItemRunnable implements Runnable {
    final long id;
    final ItemInfo item;
    final ContentValues values;
    final ContentResolver resolver;
    /**
     * Target of the update; no selection is passed, so the URI alone decides which rows change.
     */
    final Uri uri;
    final StackTraceElement[] stackTrace;

    UpdateItemRunnable(long itemId, ContentValues contentValues, ContentResolver contentResolver, Uri uri, ItemInfo itemInfo, StackTraceElement[] stackTraceElementArr) {
        id = itemId;
        values = contentValues;
        resolver = contentResolver;
        this.uri = uri;
        item = itemInfo;
        stackTrace = stackTraceElementArr;
    }

    @Override
    public final void run() {
        new StringBuilder("update id=").append(id).append(" and ").append(values.toString());
        // Any exception from update or syncItem is swallowed; if update throws, syncItem is not
        // called.
        try {
            resolver.update(uri, values, null, null);
            LauncherModel.syncItem(item, id, stackTrace);
        } catch (Exception e) {
        }
    }
}
