package com.garvinix.note9samsungtheme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/** ModelCallbacks of the model tests: records each call, with the titles it was given, in order. */
class RecordingCallbacks implements ModelCallbacks {
    final List<String> calls = new ArrayList<>();
    ArrayList apps;

    static String titles(List<?> items) {
        List<String> titles = new ArrayList<>();
        for (Object o : items) {
            ItemInfo item = (ItemInfo) o;
            String title = String.valueOf(item.title);
            if (item instanceof FolderInfo) {
                title += titles(((FolderInfo) item).contents);
            }
            titles.add(title);
        }
        return titles.toString();
    }

    public void bindItems(ArrayList list) { calls.add("bindItems " + titles(list)); }
    public void bindPage(ArrayList list, int i, int j, boolean z) { calls.add("bindPage " + titles(list.subList(i, j))); }
    public void bindWidgets(ArrayList a, ArrayList b, ArrayList c, ArrayList d) {
        List<Integer> ids = new ArrayList<>();
        for (Object o : a) {
            ids.add(((WorkspaceItem) o).appWidgetId);
        }
        calls.add("bindWidgets " + ids + " " + (b.size() + c.size() + d.size()));
    }
    public void bindAppsAdded(ArrayList appList, ArrayList folders, boolean z) {
        apps = new ArrayList(appList);
        calls.add("bindAppsAdded " + titles(folders));
    }
    public void bindExtras(HashMap map) { calls.add("bindExtras " + titles(new ArrayList(new TreeMap(map).values()))); }
    public boolean isShortcutVisible(ShortcutItem item) { return true; }
    public void removeItems(ArrayList items) { calls.add("removeItems"); }
    public void removeItem(WorkspaceItem item) { calls.add("removeItem " + item.title); }
    public void updateItems(ArrayList list) { calls.add("updateItems " + titles(list)); }
    public void setLoading(boolean start) { calls.add("setLoading " + start); }
    public void setCurrentPage(int page) { }
    public void postRunnable(Runnable runnable) { runnable.run(); }
    public void startBinding() { calls.add("startBinding"); }
    public void finishBinding() { calls.add("finishBinding"); }
    public int getCurrentPage() { return 0; }
    public boolean isAllAppsVisible() { return false; }
    public void removeItemsOf(ArrayList items) { calls.add("removeItemsOf"); }
}
