/*
 * Calls refresh on every item in items, then on every item in extraItems, in list order. The model
 * reference is stored but run does not read it.
 */
package com.garvinix.note9samsungtheme;

import java.util.ArrayList;
import java.util.Iterator;

final class CallbackRunner implements Runnable {
    final ArrayList items;
    final ArrayList extraItems;
    final LauncherModel model;

    CallbackRunner(LauncherModel model, ArrayList items, ArrayList extraItems) {
        this.model = model;
        this.items = items;
        this.extraItems = extraItems;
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
            ItemInfo itemInfo = (ItemInfo) it.next();
            itemInfo.refresh();
        }
    }
}
