/*
 * Shows the app drawer as one scrolling list instead of pages. loadApps clears the old rows and
 * collects the cached apps plus every known folder, with the folders sorted by name. It then fills
 * an AppsListAdapter with sections, grouped either by install age (newest or oldest first) or by
 * first letter, depending on the drawer sort setting. Finally it gives the adapter the cell size
 * and drawer style, attaches it, and turns on a hardware layer or child drawing cache. clearViews
 * turns that layer or cache off again before the next load.
 */
package com.garvinix.note9samsungtheme;

import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;
import com.garvinix.note9samsungtheme.util.AppInstallHelper;

import java.util.ArrayList;
import java.util.Collections;

public final class AppsListView
        extends DrawerContentView {

    private Launcher launcher;
    private ListView listView;
    private DrawerStyle listStyle;

    public AppsListView(Launcher launcher, AppsCustomizePagedView viewPager) {
        super(launcher, viewPager);
        this.launcher = launcher;
        // Drops any children the superclass constructor may have added, so the ListView added
        // below is the only child.
        removeAllViews();
        listStyle = LauncherApplication.getInstance().getStyleManager().getDrawerStyle();
        listView = new ListView(this.launcher);
        // A null divider means no separator lines are drawn between rows.
        listView.setDivider(null);
        addView(listView);
    }

    @Override
    public final void updateLayout(int type, int screenCount) {
        super.updateLayout(type, screenCount);
    }

    @Override
    public final void clearViews() {
        // Undoes what loadApps switches on at its end: the hardware layer on accelerated lists, or
        // the child drawing cache otherwise. This keeps old cached bitmaps from outliving the rows
        // removed next.
        if (listView.isHardwareAccelerated()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                listView.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        } else {
            setChildrenDrawnWithCacheEnabled(false);
        }
        // Removes the rows without requesting a new layout pass; the new adapter set in loadApps
        // repopulates the list.
        listView.removeAllViewsInLayout();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    @Override
    public final int getPageCount() {
        // The whole list counts as a single page for callers that page through drawer content.
        return 1;
    }

    @Override
    public final void onPageLeave() {
    }

    @Override
    public final void loadApps() {
        if (listView != null) {
            clearViews();
            System.gc();

            // The shared cache list is read as is, not copied; null entries are skipped by both
            // section builders.
            ArrayList<AppInfo> apps = AppsCache.apps;
            ArrayList<FolderInfo> folders = new ArrayList<>();
            for (FolderInfo folder : LauncherModel.folders.values()) {
                folders.add(folder);
            }
            // Folders are ordered by their trimmed titles with the locale collator before they go
            // into any section.
            Collections.sort(folders, new FolderNameComparator(this));

            AppsListAdapter adapter = new AppsListAdapter(launcher, listView);

            // Sort type 1 lists the newest installs first, 2 lists the oldest first, and any other
            // value falls back to alphabetical sections.
            int sorting = SettingsStore.getDrawerSortType(launcher);
            switch (sorting) {
                case 1:
                    addRecentSections(adapter, apps, folders, 1);
                    break;
                case 2:
                    addRecentSections(adapter, apps, folders, 2);
                    break;
                default:
                    addAlphabetSections(adapter, apps, folders);
                    break;
            }
            // Cell size and style are set after the sections are built but before the adapter
            // reaches the ListView.
            adapter.cellWidth = getCellWidth();
            adapter.cellHeight = getCellHeight();
            adapter.drawerStyle = listStyle;
            listView.setAdapter(adapter);

            // Mirrors clearViews: a hardware layer when accelerated, otherwise cached child
            // drawing with caches built for the rows attached now.
            if (listView.isHardwareAccelerated()) {
                listView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                setChildrenDrawnWithCacheEnabled(true);
                setChildrenDrawingCacheEnabled(true);
            }

        }
    }

    /**
     * Puts all folders first as one section under the "all" label, but only when there is at least
     * one. It then sorts each app into exactly one age bucket by comparing install time with the
     * current time. Empty buckets get no header.
     */
    private void addRecentSections(AppsListAdapter adapter, ArrayList<AppInfo> apps,
            ArrayList<FolderInfo> folders, int type) {
        Resources res = launcher.getResources();

        if (folders.size() > 0) {
            // Copied so later changes to folders do not show in the adapter's section.
            adapter.addSection(res.getString(R.string.all), new ArrayList<FolderInfo>(folders));
        }

        ArrayList<AppInfo> todayApps = new ArrayList<>();
        ArrayList<AppInfo> weekApps = new ArrayList<>();
        ArrayList<AppInfo> monthApps = new ArrayList<>();
        ArrayList<AppInfo> olderApps = new ArrayList<>();

        for (AppInfo app : apps) {
            if (app != null) {
                long last = app.installTime;
                long now = System.currentTimeMillis();
                // The limits are inclusive. For example, an app installed 3 days ago gives
                // 259,200,000 ms: that is above the day limit of 86,400,000 but within the week
                // limit of 604,800,000, so it lands in the week bucket. A future install time
                // gives a negative gap and counts as today.
                if (now - last <= 60 * 60 * 24 * 1000L) {
                    todayApps.add(app);
                } else if (now - last <= 60 * 60 * 24 * 7 * 1000L) {
                    weekApps.add(app);
                } else if (now - last <= 60 * 60 * 24 * 30 * 1000L) {
                    monthApps.add(app);
                } else {
                    olderApps.add(app);
                }
            }
        }

        // Type 2 emits the buckets from oldest to today; every other type emits them from today to
        // oldest.
        if (type == 2) {
            if (olderApps.size() > 0) {
                adapter.addSection(res.getString(R.string.older), olderApps);
            }
            if (monthApps.size() > 0) {
                adapter.addSection(res.getString(R.string.last_month), monthApps);
            }
            if (weekApps.size() > 0) {
                adapter.addSection(res.getString(R.string.last_week), weekApps);
            }
            if (todayApps.size() > 0) {
                adapter.addSection(res.getString(R.string.today), todayApps);
            }
        } else {
            if (todayApps.size() > 0) {
                adapter.addSection(res.getString(R.string.today), todayApps);
            }
            if (weekApps.size() > 0) {
                adapter.addSection(res.getString(R.string.last_week), weekApps);
            }
            if (monthApps.size() > 0) {
                adapter.addSection(res.getString(R.string.last_month), monthApps);
            }
            if (olderApps.size() > 0) {
                adapter.addSection(res.getString(R.string.older), olderApps);
            }
        }
    }

    /**
     * Adds the folders under "#" first, and this happens even when the folder list is empty. Each
     * app with a non-empty title and a non-empty converted label is then added under the first
     * character of that label, uppercased. For example, a converted label of "camera" goes under
     * "C", while one starting with a digit goes under "#".
     */
    private static void addAlphabetSections(AppsListAdapter adapter, ArrayList<AppInfo> apps,
            ArrayList<FolderInfo> folders) {

        adapter.addSection("#", new ArrayList<>(folders));
        com.garvinix.note9samsungtheme.util.LabelConverter convertor =
                com.garvinix.note9samsungtheme.util.LabelConverter.getInstance();

        for (AppInfo app : apps) {
            if (app != null) {
                CharSequence label = app.title;
                if (!TextUtils.isEmpty(label)) {
                    String converted = convertor.convert(label.toString());
                    if (!TextUtils.isEmpty(converted)) {
                        // Takes one UTF-16 char, so the section key is always a single character
                        // before the letter check.
                        String section = converted.substring(0, 1);
                        if(AppInstallHelper.isNotLetter(section)){
                            section="#";
                        }
                        // toUpperCase uses the default locale, so the same label can land under
                        // different keys on different locales.
                        adapter.addItem(section.toUpperCase(), app);
                    }
                }
            }
        }
    }

    public final ListView getListView() {
        return listView;
    }

    @Override
    protected final void setChildrenDrawingCacheEnabled(boolean enabled) {
        // Only rows attached at this moment are touched; rows the ListView creates later while
        // scrolling keep their own cache setting.
        final int count = listView.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = listView.getChildAt(i);
            view.setDrawingCacheEnabled(enabled);
            // Update the drawing caches
            if (enabled) {
                // Builds the scaled cache right away instead of waiting for the next draw.
                view.buildDrawingCache(true);
            }
        }
    }

    @Override
    public final void scrollToPosition(int position) {
        // Selecting the position makes the ListView scroll so that row is shown.
        listView.setSelection(position);
    }
}
