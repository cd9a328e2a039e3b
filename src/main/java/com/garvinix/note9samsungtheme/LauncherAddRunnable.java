package com.garvinix.note9samsungtheme;

import java.util.ArrayList;

final class LauncherAddRunnable implements Runnable {
    final ArrayList list1 ;
    final ArrayList list2 ;
    final boolean flag ;
    final Launcher launcher;

    LauncherAddRunnable( Launcher launcher, ArrayList list1 , ArrayList list2 ,boolean flag){

        this.launcher = launcher ;
        this.list1 = list1 ;
        this.list2 = list2 ;
        this.flag = flag ;
    }
    @Override
    public final void run() {
        launcher.bindAddedItems(this.list1,
                this.list2, this.flag);
    }
}
