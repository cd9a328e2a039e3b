package com.garvinix.note9samsungtheme;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Calls refresh() on every item in both lists, main list first.
 */
final class CallbackRunner implements Runnable {
    final ArrayList items;
    final ArrayList extraItems;
    final LauncherModel model;

    CallbackRunner(LauncherModel launcherModel, ArrayList arrayList, ArrayList arrayList2) {
        model = launcherModel;
        this.items = arrayList;
        extraItems = arrayList2;
    }

    @Override
    public final void run() {
        Iterator it = items.iterator();
        while (it.hasNext()) {
            ItemInfo itemInfo = (ItemInfo) it.next();
            itemInfo.refresh();
        }
        it = extraItems.iterator();
        while (it.hasNext()) {
            ItemInfo itemInfo2 = (ItemInfo) it.next();
            itemInfo2.refresh();
        }
    }
}
