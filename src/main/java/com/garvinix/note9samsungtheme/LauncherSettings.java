package com.garvinix.note9samsungtheme;

import android.net.Uri;

/**
 * Names of the launcher's settings provider: the favorites table's URI, columns and values.
 */
final class LauncherSettings {

    /**
     * Only holds constants, so it is never instantiated.
     */
    private LauncherSettings() {
    }

    /** The favorites table: one row per shortcut, folder and widget, and per drawer folder item. */
    static final class Favorites {
        /** The table, the same one as SettingsProvider.CONTENT_URI. */
        static final Uri CONTENT_URI = SettingsProvider.CONTENT_URI;

        /**
         * Each name must match a column created by SettingsProvider.DatabaseHelper.onCreate, or
         * queries on it fail.
         */
        static final String _ID = "_id";
        static final String TITLE = "title";
        static final String INTENT = "intent";
        static final String CONTAINER = "container";
        static final String SCREEN = "screen";
        static final String CELLX = "cellX";
        static final String CELLY = "cellY";
        static final String SPANX = "spanX";
        static final String SPANY = "spanY";
        static final String ITEM_TYPE = "itemType";
        static final String APPWIDGET_ID = "appWidgetId";
        static final String ICON_TYPE = "iconType";
        static final String ICON = "icon";

        /**
         * Values of the container column for items placed directly on the desktop, in the hotseat
         * or in the app drawer.
         */
        static final int CONTAINER_DESKTOP = -100;
        static final int CONTAINER_HOTSEAT = -101;
        static final int CONTAINER_APPSCUSTOMIZE = -200;

        static final int ITEM_TYPE_APPLICATION = 0;
        static final int ITEM_TYPE_SHORTCUT = 1;
        static final int ITEM_TYPE_FOLDER = 2;
        static final int ITEM_TYPE_APPWIDGET = 4;

        static final int ICON_TYPE_BITMAP = 1;

        private Favorites() {
        }
    }
}
