/*
 * Keeps the service in the foreground or takes it out on each start command, following a stored
 * setting. A receiver listens for the show-detail action that a tap on the notification sends. The
 * receiver is created and registered in onCreate and unregistered in onDestroy.
 */
package com.garvinix.note9samsungtheme.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.s.common.config.AppFlags;
import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;

public class PersistentService extends Service {
    private BroadcastReceiver showDetailReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.showDetailReceiver = new ShowDetailReceiver(this);
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.launchersamsung.themes8launcher_SHOW_DETAIL_ACTION");
            registerReceiver(this.showDetailReceiver, intentFilter);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(this.showDetailReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Below API 18 a bare Notification, with no title, icon or tap action, is used for the
        // foreground state.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (SettingsStore.isPersistentServiceEnabled(this)) {
                startForeground(42, new Notification());
            } else {
                stopForeground(true);
            }
        } else if (AppFlags.notificationEnabled && SettingsStore.isPersistentServiceEnabled(this)) {
            try {
                Intent showIntent = new Intent();
                showIntent.setAction("com.launchersamsung.themes8launcher_SHOW_DETAIL_ACTION");
                // A tap broadcasts the show-detail action to ShowDetailReceiver; with request code
                // 0 and flags 0, an existing matching PendingIntent is reused.
                PendingIntent broadcast = PendingIntent.getBroadcast(this, 0, showIntent, 0);
                Notification notification = new NotificationCompat.Builder(this).setContentIntent(broadcast).setSmallIcon(2130903043).setWhen(System.currentTimeMillis()).setAutoCancel(false).setContentTitle(getResources().getString(2131231392)).setContentText(getString(2131231268)).getNotification();
                // Plain assignment, so this replaces any flags the builder set rather than adding
                // to them.
                notification.flags = Notification.FLAG_FOREGROUND_SERVICE;
                // Set by reflection, so a missing field lands in the catch.
                notification.getClass().getField("priority").setInt(notification, Notification.PRIORITY_MIN);
                // All three startForeground calls use id 42, so each one updates the same
                // notification.
                startForeground(42, notification);
            } catch (Exception e) {
                e.printStackTrace();
                // If building the notification or the reflection fails, the service still goes
                // foreground, with a bare notification.
                Notification notification = new Notification();
                notification.flags = Notification.FLAG_FOREGROUND_SERVICE;
                startForeground(42, notification);
            }
        } else {
            stopForeground(true);
        }
        // START_STICKY: the system restarts the service after killing it, calling
        // onStartCommand with a null intent.
        return START_STICKY;
    }
}
