/*
 * Each test writes the setting before the service is created and started with start id 1, then
 * reads its foreground state and notification through the service shadow.
 */
package com.garvinix.note9samsungtheme.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * With the setting on, the service stays in the foreground with its notification, whose
 * SHOW_DETAIL broadcast shows the detail dialog; its button opens this app's details page.
 */
@RunWith(RobolectricTestRunner.class)
public class PersistentServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * commit stores the value synchronously, so the service sees it as soon as it is created.
     */
    private PersistentService start(boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(SettingsStore.KEY_PERSISTENT_SERVICE, enabled).commit();
        ServiceController<PersistentService> controller = Robolectric.buildService(PersistentService.class);
        return controller.create().startCommand(0, 1).get();
    }

    @Test
    public void enabledKeepsNotificationAndDetailOpensAppInfo() {
        PersistentService service = start(true);
        // The service runs in the foreground under notification id 42, and the notification has a
        // content intent.
        assertEquals(42, shadowOf(service).getLastForegroundNotificationId());
        assertNotNull(shadowOf(service).getLastForegroundNotification().contentIntent);

        // The action string has to match the one the service listens for; idle delivers the
        // broadcast and shows the detail dialog.
        app.sendBroadcast(new Intent("com.launchersamsung.themes8launcher_SHOW_DETAIL_ACTION"));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog detail = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(detail.isShowing());
        detail.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        // The positive button opens the details page of this app's own package.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("package:" + app.getPackageName(), started.getDataString());
    }

    @Test
    public void disabledLeavesForeground() {
        PersistentService service = start(false);
        assertNull(shadowOf(service).getLastForegroundNotification());
        assertTrue(shadowOf(service).isForegroundStopped());
    }
}
