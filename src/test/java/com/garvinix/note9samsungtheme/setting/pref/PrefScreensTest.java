/*
 * Drives the gestures-and-buttons preference screen and the drawer suggestion screen under
 * Robolectric, seeding stored values through SettingsStore before the activity is built so the
 * screen reads them during setup. The first test follows one pick from a preference click, through
 * the action dialog and the app chooser activity, back to the screen, where the pick is shown as a
 * summary and stored as a gesture string. The second test checks that the screen-off checkbox
 * waits for the device-admin request to come back with RESULT_OK, and that a click on a later
 * screen removes an active admin. The third test checks that the drawer suggestion checkbox writes
 * its value to the default shared preferences.
 */
package com.garvinix.note9samsungtheme.setting.pref;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.garvinix.note9samsungtheme.DeviceAdminHomeButtonReceiver;
import com.garvinix.note9samsungtheme.R;
import com.garvinix.note9samsungtheme.gesture.AppChooserActivity;
import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The gestures and buttons screen and the drawer suggestion screen. */
@RunWith(RobolectricTestRunner.class)
public class PrefScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void gestureScreenShowsStoredActionsAndChoosesAnApp() {
        // Values are stored before setup so onCreate reads them; the stored "2" is used as an
        // index into pref_guesture_values, which gives the summary asserted below.
        SettingsStore.setValue(app, "pref_guesture_swipe_down", "2");
        SettingsStore.setValue(app, "pref_guesture_long_press_menu_button", "7");
        // The long-press action also stores an intent URI carrying shortcut_extra_name, and the
        // summary expected for it is that extra ("Torch"), not an entry of the values array.
        SettingsStore.setValue(app, "pref_guesture_long_press_menu_button_intent",
                new Intent("x.TORCH").putExtra("shortcut_extra_name", "Torch").toUri(0));
        ActivityController<GestureAndButtonsPrefActivity> controller =
                Robolectric.buildActivity(GestureAndButtonsPrefActivity.class).setup();
        GestureAndButtonsPrefActivity activity = controller.get();
        String[] names = app.getResources().getStringArray(R.array.pref_guesture_values);
        assertEquals(names[2], activity.findPreference("pref_guesture_swipe_down").getSummary());
        assertEquals("Torch", activity.findPreference("pref_guesture_long_press_menu_button").getSummary());

        // Swipe up -> action list -> "launch app" (6) -> the app chooser.
        activity.findPreference("pref_guesture_swipe_up").performClick(activity.getPreferenceScreen());
        // Clicking item 6 starts the chooser. Robolectric only records started activities, so the
        // intent is taken from the shadow and AppChooserActivity is built from it by hand.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(6);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "com.example.mail.Main";
        mail.nonLocalizedLabel = "Mail";
        // The chooser lists launcher activities, so a Mail activity is registered for ACTION_MAIN
        // with CATEGORY_LAUNCHER to make it appear.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), mail);
        AppChooserActivity picker = Robolectric.buildActivity(AppChooserActivity.class, chooser).setup().get();
        ListView list = picker.getListView();
        int position = 0;
        // The list may hold other launcher entries, so Mail's position is searched for rather than
        // assumed.
        while (!"Mail".equals(list.getAdapter().getItem(position))) {
            position++;
        }
        shadowOf(list).performItemClick(position);
        assertTrue(picker.isFinishing());
        // The summary is checked only after a pause and resume, so the screen shows the value the
        // chooser wrote while it was in the background.
        controller.pause().resume();
        assertEquals("Mail", activity.findPreference("pref_guesture_swipe_up").getSummary());
        // The gesture string joins package, class and label with semicolons.
        assertEquals("com.example.mail;com.example.mail.Main;Mail",
                SettingsStore.getGestureString(app, "pref_guesture_swipe_up_string"));
    }

    @Test
    public void screenOffOptionIsCheckedOnlyAfterAdminGrant() {
        GestureAndButtonsPrefActivity activity = Robolectric.buildActivity(GestureAndButtonsPrefActivity.class).setup().get();
        CheckBoxPreference home = (CheckBoxPreference) activity.findPreference("pref_guesture_home_button_to_turn_off_screen");
        // The click opens a confirmation dialog instead of checking the box at once.
        home.performClick(activity.getPreferenceScreen());
        assertFalse(home.isChecked());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the posted work that starts the admin request.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The result below is delivered with this request code, 1001.
        assertEquals(1001, request.requestCode);
        assertEquals("android.app.action.ADD_DEVICE_ADMIN", request.intent.getAction());
        assertEquals(DeviceAdminHomeButtonReceiver.class.getName(), ((ComponentName) request.intent
                .getParcelableExtra("android.app.extra.DEVICE_ADMIN")).getClassName());
        // A cancelled result leaves the box unchecked; only the RESULT_OK result that follows
        // checks it.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertFalse(home.isChecked());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(home.isChecked());

        // Unchecked on the screen opened again: the admin granted before is removed.
        DevicePolicyManager policy = app.getSystemService(DevicePolicyManager.class);
        ComponentName admin = new ComponentName(app, DeviceAdminHomeButtonReceiver.class);
        // The admin is marked active in the shadow policy manager, so the click on the new screen
        // is expected to deactivate it.
        shadowOf(policy).setActiveAdmin(admin);
        GestureAndButtonsPrefActivity again = Robolectric.buildActivity(GestureAndButtonsPrefActivity.class).setup().get();
        again.findPreference("pref_guesture_home_button_to_turn_off_screen").performClick(again.getPreferenceScreen());
        assertFalse(policy.isAdminActive(admin));
    }

    @Test
    public void drawerSuggestScreenStoresItsOption() {
        SettingDrawerSuggestActivity activity = Robolectric.buildActivity(SettingDrawerSuggestActivity.class).setup().get();
        CheckBoxPreference suggest = (CheckBoxPreference) activity.findPreference("pref_drawer_suggest");
        // The box starts checked, so the single click unchecks it. getBoolean's default of true
        // means the assert also fails if nothing was written.
        assertTrue(suggest.isChecked());
        suggest.performClick(activity.getPreferenceScreen());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_drawer_suggest", true));
    }
}
