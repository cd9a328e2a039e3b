package com.garvinix.note9samsungtheme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.CheckBoxPreference;
import android.widget.ListView;

import com.garvinix.note9samsungtheme.hide.ChoseNotificationAppActivity;
import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** J17 the toggles, J18 the app choosers. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTogglesTest extends SettingsTestSupport {

    @Test
    public void gestureTogglesWaitForAdminAndConfirm() {
        LauncherSetting gestures = page("pref_screen_gesture");
        click(gestures, "pref_guesture_home_button_to_turn_off_screen");
        ShadowActivity.IntentForResult request = shadowOf(gestures).getNextStartedActivityForResult();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.intent.getAction());
        assertEquals(1001, request.requestCode);
        assertFalse(gestures.firstGesturePreference.isChecked());
        shadowOf(gestures).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(gestures.firstGesturePreference.isChecked());

        ComponentName admin = new ComponentName(app, DeviceAdminHomeButtonReceiver.class);
        DevicePolicyManager policy = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        shadowOf(policy).setActiveAdmin(admin);
        click(gestures, "pref_guesture_home_button_to_turn_off_screen");
        assertFalse(policy.isAdminActive(admin));

        click(gestures, "pref_swipe_down_notification_toggle");
        assertFalse(gestures.swipeDownTogglePreference.isChecked());
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(gestures.swipeDownTogglePreference.isChecked());
        assertEquals(1, SettingsStore.getSwipeDownAction(app));
        assertEquals("Expand notifications", gestures.swipeDownGesturePreference.getSummary());
    }

    @Test
    public void notificationDebugLogLockAndSearchToggles() {
        LauncherSetting sound = page("pref_screen_sound");
        click(sound, "pref_notification_badge");
        assertFalse(sound.notificationPreference.isChecked());
        press(AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult request = shadowOf(sound).getNextStartedActivityForResult();
        assertEquals(2001, request.requestCode);
        shadowOf(sound).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertFalse(sound.notificationPreference.isChecked());

        LauncherSetting main = page(null);
        click(main, "pref_debug_log");
        assertTrue(dialog().isShowing());
        click(main, "pref_debug_log");
        assertEquals(Intent.ACTION_SEND, next().getAction());

        LauncherSetting lock = page("pref_screen_lock");
        SettingsStore.setFlag(app, true);
        click(lock, "pref_disable_option");
        click(lock, "pref_toggle_option");
        assertTrue(SettingsStore.isToggleOn(app));
        assertFalse(androidPrefs().getBoolean(SettingsStore.KEY_FLAG, true));

        LauncherSetting widgets = page("pref_screen_widget");
        click(widgets, "pref_desktop_show_search_bar");
        assertFalse(((CheckBoxPreference) widgets.findPreference("pref_desktop_show_search_bar")).isChecked());
    }

    @Test
    public void sidebarAndAppChoosers() {
        Intent launchable = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName clock = new ComponentName("com.example.clock", "com.example.clock.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(clock);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(clock, new IntentFilter(Intent.ACTION_MAIN) {{
            addCategory(Intent.CATEGORY_LAUNCHER);
        }});
        assertFalse(app.getPackageManager().queryIntentActivities(launchable, 0).isEmpty());

        LauncherSetting shortcuts = page("pref_screen_shortcut");
        click(shortcuts, "pref_sidebar_clock");
        ChoseNotificationAppActivity chooser = Robolectric.buildActivity(ChoseNotificationAppActivity.class, next()).setup().get();
        ListView list = chooser.getListView();
        int index = indexOf(ChoseAppsActivity.launchableApps(app), clock);
        list.performItemClick(null, index, 0);
        assertEquals(clock.flattenToString(), SettingsStore.getSidebarApp(app, "pref_sidebar_clock"));
        assertTrue(chooser.isFinishing());

        click(shortcuts, "pref_choose_all_apps");
        ShadowActivity.IntentForResult request = shadowOf(shortcuts).getNextStartedActivityForResult();
        assertEquals(34, request.requestCode);
        ChoseAppsActivity apps = Robolectric.buildActivity(ChoseAppsActivity.class, request.intent).setup().get();
        apps.getListView().setItemChecked(indexOf(ChoseAppsActivity.launchableApps(app), clock), true);
        apps.findViewById(R.id.chose_apps_done).performClick();
        shadowOf(shortcuts).receiveResult(request.intent, shadowOf(apps).getResultCode(), shadowOf(apps).getResultIntent());
        Intent folder = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("com.garvinix.note9samsungtheme.ACTION_DRAWER_ADD_FOLDER_EVENT", folder.getAction());
        assertEquals(clock, folder.<ComponentName>getParcelableArrayListExtra("intent_key_apps").get(0));

        click(shortcuts, "pref_choose_apps");
        apps = Robolectric.buildActivity(ChoseAppsActivity.class, next()).setup().get();
        apps.getListView().setItemChecked(indexOf(ChoseAppsActivity.launchableApps(app), clock), true);
        apps.findViewById(R.id.chose_apps_done).performClick();
        assertEquals(clock, SettingsStore.getSelectedApps(app).get(0));
    }

    private static int indexOf(List<android.content.pm.ResolveInfo> apps, ComponentName component) {
        for (int i = 0; i < apps.size(); i++) {
            if (ChoseAppsActivity.componentOf(apps.get(i)).equals(component)) {
                return i;
            }
        }
        throw new AssertionError(component);
    }

    private android.content.SharedPreferences androidPrefs() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(app);
    }
}
