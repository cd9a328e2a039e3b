/*
 * Declares callbacks for binding, updating and removing launcher items, pages, widgets, added apps
 * and extras; for starting and finishing binding; and for setting the loading state and current
 * page. It also declares queries for the current page and for all-apps or shortcut visibility, and
 * postRunnable for handing over work. No behavior is defined here.
 */
package com.garvinix.note9samsungtheme;

import java.util.ArrayList;
import java.util.HashMap;

public interface ModelCallbacks {

    void bindItems(ArrayList items);

    void bindPage(ArrayList items, int start, int end, boolean animate);

    void bindWidgets(ArrayList widgets, ArrayList list2, ArrayList list3, ArrayList list4);

    void bindAppsAdded(ArrayList apps, ArrayList drawerFolders, boolean z);

    void bindExtras(HashMap folders);

    boolean isShortcutVisible(ShortcutItem shortcutItem);

    void removeItems(ArrayList items);

    void removeItem(WorkspaceItem workspaceItem);

    void updateItems(ArrayList items);

    void setLoading(boolean start);

    void setCurrentPage(int page);

    void postRunnable(Runnable runnable);

    void startBinding();

    void finishBinding();

    int getCurrentPage();

    boolean isAllAppsVisible();

    void removeItemsOf(ArrayList items);

}
