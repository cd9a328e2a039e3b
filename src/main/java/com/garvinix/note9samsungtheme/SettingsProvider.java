/*
 * Serves the launcher's favorites table from a SQLite database through a content provider. Query,
 * insert, update and delete each first run the URI through SqlArguments, which rejects any path
 * not starting with favorites and, for a row URI, narrows the where clause to that id. The
 * database helper set up in onCreate creates the table on first open, and drops and recreates it
 * on a version change. Inserts, and updates and deletes that change rows, call notifyChange on a
 * URI, and query cursors are tied to theirs, so readers can refresh.
 */
package com.garvinix.note9samsungtheme;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The launcher's content provider (authority com.garvinix.note9samsungtheme.settings) over the
 * favorites table in SQLite: content://.../favorites for the table, .../favorites/ID for one row.
 */
public class SettingsProvider extends ContentProvider {
    public static final String AUTHORITY = "com.garvinix.note9samsungtheme.settings";
    static final String TABLE_FAVORITES = "favorites";
    static final String DATABASE_NAME = "launcher.db";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_FAVORITES);

    /**
     * Set in onCreate; the database file is only opened by the later getReadableDatabase and
     * getWritableDatabase calls.
     */
    private DatabaseHelper openHelper;

    /** The URI of the favorites row with the given id. */
    public static Uri getContentUri(long id) {
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public boolean onCreate() {
        openHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // A single segment, favorites, is the whole table; a longer path such as favorites/5 is
        // one row.
        return uri.getPathSegments().size() == 1 ? "vnd.android.cursor.dir/" + TABLE_FAVORITES
                : "vnd.android.cursor.item/" + TABLE_FAVORITES;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
        Cursor cursor = openHelper.getReadableDatabase().query(args.table, projection, args.where, args.args,
                null, null, sortOrder);
        // Ties the cursor to the requested URI so notifyChange calls for it reach the cursor's
        // observers.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only the table is used here, so an id on the URI has no effect on the insert.
        SqlArguments args = new SqlArguments(uri, null, null);
        long rowId = openHelper.getWritableDatabase().insert(args.table, null, values);
        // SQLite's insert returns -1 on failure; then null is returned and nobody is notified.
        if (rowId < 0) {
            return null;
        }
        Uri rowUri = getContentUri(rowId);
        getContext().getContentResolver().notifyChange(rowUri, null);
        return rowUri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
        int count = openHelper.getWritableDatabase().update(args.table, values, args.where, args.args);
        // Observers are told only when a row actually changed, so an update that matches nothing
        // stays silent.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
        int count = openHelper.getWritableDatabase().delete(args.table, args.where, args.args);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    /** Table, where clause and its values for a table URI or a row URI (which adds "_id = ?"). */
    static final class SqlArguments {
        final String table;
        final String where;
        final String[] args;

        SqlArguments(Uri uri, String selection, String[] selectionArgs) {
            // Any first segment other than favorites fails here, before the database is touched.
            if (!TABLE_FAVORITES.equals(uri.getPathSegments().get(0))) {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
            table = TABLE_FAVORITES;
            if (uri.getPathSegments().size() == 1) {
                where = selection;
                args = selectionArgs;
            } else {
                where = TextUtils.isEmpty(selection) ? "_id = ?" : "_id = ? AND (" + selection + ")";
                // A null args array counts as no extra arguments.
                int extra = selectionArgs != null ? selectionArgs.length : 0;
                args = new String[extra + 1];
                // The id from the second path segment is bound as the first parameter rather than
                // pasted into the SQL; further segments are ignored.
                args[0] = uri.getPathSegments().get(1);
                for (int i = 0; i < extra; i++) {
                    args[i + 1] = selectionArgs[i];
                }
            }
        }
    }

    /** Creates the favorites table. */
    static final class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // Schema version 1 with no cursor factory; raising the number makes existing databases
            // go through onUpgrade.
            super(context, DATABASE_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Columns follow LauncherSettings.Favorites; spans default to 1 and appWidgetId to -1
            // when an insert leaves them out.
            db.execSQL("CREATE TABLE " + TABLE_FAVORITES + " ("
                    + "_id INTEGER PRIMARY KEY,"
                    + "title TEXT,"
                    + "intent TEXT,"
                    + "container INTEGER,"
                    + "screen INTEGER,"
                    + "cellX INTEGER,"
                    + "cellY INTEGER,"
                    + "spanX INTEGER DEFAULT 1,"
                    + "spanY INTEGER DEFAULT 1,"
                    + "itemType INTEGER,"
                    + "appWidgetId INTEGER NOT NULL DEFAULT -1,"
                    + "iconType INTEGER,"
                    + "icon BLOB"
                    + ");");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade discards every stored favorite and starts again from an empty table.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITES);
            onCreate(db);
        }
    }
}
