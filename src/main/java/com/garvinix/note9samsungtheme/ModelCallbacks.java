package com.garvinix.note9samsungtheme;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Callbacks through which the model hands loaded items and state changes to the launcher UI.
 */
public interface ModelCallbacks {

    /**
     * Delivers a list of items to be bound.
     */
    void bindItems(ArrayList arrayList);

    void bindPage(ArrayList arrayList, int i, int j, boolean z);

    void bindWidgets(ArrayList arrayList, ArrayList arrayList1, ArrayList arrayList2, ArrayList arrayList3);

    void bindAppsAdded(ArrayList appList, ArrayList appList2, boolean z);

    void bindExtras(HashMap hashMap);

    boolean isShortcutVisible(ShortcutItem shortcutItem);

    /**
     * Removes the given items.
     */
    void removeItems(ArrayList items);

    void removeItem(WorkspaceItem workspaceItem);

    void updateItems(ArrayList arrayList);

    void setLoading(boolean start);

    void setCurrentPage(int page);

    void postRunnable(Runnable runnable);

    void startBinding();

    void finishBinding();

    /**
     * Returns the index of the current page.
     */
    int getCurrentPage();

    boolean isAllAppsVisible();

    void removeItemsOf(ArrayList items);

}
