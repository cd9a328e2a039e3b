/*
 * Captures the Launcher and four item lists so that one bindItemLists call can be queued and run
 * later. The lists are held by reference, so changes made to them before run executes are seen by
 * the bind.
 */
package com.garvinix.note9samsungtheme;

import java.util.ArrayList;

final class BindItemsRunnable implements Runnable {
    final ArrayList firstList;
    final ArrayList secondList;
    final ArrayList thirdList;
    final ArrayList fourthList;
    final Launcher launcher;
    BindItemsRunnable(Launcher launcher, ArrayList list1, ArrayList list2, ArrayList list3, ArrayList list4){
        this.launcher = launcher ;
        this.firstList = list1 ;
        this.secondList = list2 ;
        this.thirdList = list3 ;
        this.fourthList = list4 ;
    }
    @Override
    public final void run() {

        launcher.bindItemLists(firstList,
                secondList, thirdList,fourthList);
    }
}
