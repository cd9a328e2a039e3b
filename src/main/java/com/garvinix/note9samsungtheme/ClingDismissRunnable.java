/*
 * Dismisses a cling, records the dismissal on a separate ClingPrefSaveThread that writes true
 * under prefKey, and then runs the optional onDismiss callback.
 */
package com.garvinix.note9samsungtheme;

final class ClingDismissRunnable implements Runnable {
    final Runnable onDismiss ;
    final String prefKey ;
    final Cling cling ;
    final  Launcher launcher ;
    ClingDismissRunnable(Launcher launcher, Cling cling, String prefKey, Runnable onDismiss){
        this.launcher = launcher ;
        this.cling = cling ;
        this.prefKey = prefKey ;
        this.onDismiss = onDismiss ;
    }
    @Override
    public final void run() {
        cling.dismiss();
        // The preference write runs on its own thread, so it may finish after onDismiss has run.
        new ClingPrefSaveThread(this,"dismissClingThread").start();
        if (onDismiss != null) {
            this.onDismiss.run();
        }
    }
}
