/*
 * Records the two callbacks the model test checks, removeItem with the item's title and
 * updateItems with the titles of the whole list, as strings in calls in the order they arrive;
 * every other callback does nothing or returns a fixed answer, and postRunnable runs its task at
 * once on the caller's thread, so posted work is done before the call returns.
 */
package com.garvinix.note9samsungtheme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** ModelCallbacks of the model test: records the item updates and removals, with their titles, in order. */
class RecordingCallbacks implements ModelCallbacks {
    /**
     * One entry per recorded call, for example "removeItem Clock" or "updateItems [Clock, Mail]".
     */
    final List<String> calls = new ArrayList<>();

    /**
     * Casts each element to ItemInfo, so an element of another type throws ClassCastException;
     * String.valueOf turns a null title into "null", and the list's toString gives the bracketed,
     * comma-separated form.
     */
    static String titles(List<?> items) {
        List<String> titles = new ArrayList<>();
        for (Object o : items) {
            titles.add(String.valueOf(((ItemInfo) o).title));
        }
        return titles.toString();
    }

    public void bindItems(ArrayList list) { }
    public void bindPage(ArrayList items, int start, int end, boolean animate) { }
    public void bindWidgets(ArrayList a, ArrayList b, ArrayList c, ArrayList d) { }
    public void bindAppsAdded(ArrayList appList, ArrayList folders, boolean z) { }
    public void bindExtras(HashMap map) { }
    public boolean isShortcutVisible(ShortcutItem item) { return true; }
    public void removeItems(ArrayList items) { }
    public void removeItem(WorkspaceItem item) { calls.add("removeItem " + item.title); }
    public void updateItems(ArrayList list) { calls.add("updateItems " + titles(list)); }
    public void setLoading(boolean start) { }
    public void setCurrentPage(int page) { }
    public void postRunnable(Runnable runnable) { runnable.run(); }
    public void startBinding() { }
    public void finishBinding() { }
    public int getCurrentPage() { return 0; }
    public boolean isAllAppsVisible() { return false; }
    public void removeItemsOf(ArrayList items) { }
}
