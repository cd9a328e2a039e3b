/*
 * Defers a Launcher.bindItemRange call for the items between startIndex and endIndex, passing the
 * animate flag through unchanged. The list is held by reference until run executes.
 */
package com.garvinix.note9samsungtheme;

import java.util.ArrayList;

final class InsertItemsRunnable implements Runnable {
    final int startIndex;
    final int endIndex;
    final ArrayList items;
    final boolean animate;
    final Launcher launcher;

    InsertItemsRunnable(Launcher launcher, ArrayList array,  int start,int end, boolean animate){
        this.launcher = launcher ;
        this.items = array ;
        this.startIndex = start ;
        this.endIndex = end ;
        this.animate = animate ;
    }
    @Override
    public final void run() {
        launcher.bindItemRange(this.items,
                this.startIndex, this.endIndex,
                this.animate);
    }
}
