/*
 * Background thread that marks a cling as dismissed by writing true under the task's prefKey into
 * the launcher's shared preferences.
 */
package com.garvinix.note9samsungtheme;

import android.content.SharedPreferences;

final class ClingPrefSaveThread extends Thread {
    final ClingDismissRunnable dismissTask ;
    ClingPrefSaveThread(ClingDismissRunnable task,String name){
        super(name);
        this.dismissTask = task ;
    }
    @Override
    public final void run() {
        SharedPreferences.Editor editor = this.dismissTask.launcher.sharedPrefs.edit();
        editor.putBoolean(this.dismissTask.prefKey, true);
        // commit blocks until the write completes, and here that wait stays off the thread that
        // dismissed the cling.
        editor.commit();
    }
}
