package com.garvinix.note9samsungtheme;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.FrameLayout;

import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;

/**
 * What the app drawer shows in one of its layout modes; AppsListView is the list mode. The cell size
 * comes from the drawer grid setting of the current orientation.
 */
abstract class DrawerContentView extends FrameLayout {
    final AppsCustomizePagedView pagedView;
    int orientation;

    DrawerContentView(Launcher launcher, AppsCustomizePagedView pagedView) {
        super(launcher);
        this.pagedView = pagedView;
        // Read from the current configuration, so cell sizes are right before the first
        // updateLayout.
        this.orientation = launcher.getResources().getConfiguration().orientation;
    }

    /**
     * Lays the content out again for the given orientation (Configuration.ORIENTATION_*); the
     * second value is the number of pages the drawer has.
     */
    public void updateLayout(int type, int screenCount) {
        orientation = type;
        // The next layout pass reads the grid of the new orientation.
        requestLayout();
    }

    public abstract void clearViews();

    public abstract int getPageCount();

    public abstract void onPageLeave();

    public abstract void loadApps();

    public abstract void scrollToPosition(int position);

    int getColumns() {
        return getColumns(getContext(), orientation);
    }

    int getRows() {
        return getRows(getContext(), orientation);
    }

    /**
     * The drawer grid's columns for the orientation (Configuration.ORIENTATION_*).
     */
    static int getColumns(Context context, int orientation) {
        // Any orientation other than landscape, undefined included, uses the portrait keys.
        return SettingsStore.getInt(context, orientation == Configuration.ORIENTATION_LANDSCAPE
                ? SettingsStore.KEY_DRAWER_LANDSCAPE_COLUMNS : SettingsStore.KEY_DRAWER_COLUMNS);
    }

    /**
     * The drawer grid's rows for the orientation (Configuration.ORIENTATION_*).
     */
    static int getRows(Context context, int orientation) {
        return SettingsStore.getInt(context, orientation == Configuration.ORIENTATION_LANDSCAPE
                ? SettingsStore.KEY_DRAWER_LANDSCAPE_ROWS : SettingsStore.KEY_DRAWER_ROWS);
    }

    /**
     * The drawer's width (the screen's until it is laid out) split into the grid's columns.
     */
    int getCellWidth() {
        // The view is 0 wide before its first layout, so the display width is used instead.
        int width = pagedView.getWidth() > 0 ? pagedView.getWidth()
                : getResources().getDisplayMetrics().widthPixels;
        // Integer division: 1080 px over 5 columns gives 216 px, and any remainder is dropped. The
        // grid settings must be above zero, since a zero count divides by zero.
        return width / getColumns();
    }

    /**
     * The drawer's height (the screen's until it is laid out) split into the grid's rows.
     */
    int getCellHeight() {
        int height = pagedView.getHeight() > 0 ? pagedView.getHeight()
                : getResources().getDisplayMetrics().heightPixels;
        return height / getRows();
    }
}
