/*
 * Drives the settings activity as a user would: page opens LauncherSetting on the screen named by
 * the extra, and the static helpers click entries by key, answer the latest dialog and run queued
 * main-looper work. Each test is a sequence of such steps, each followed by a check on the intent
 * it started, a stored preference or a summary. Started activities and services are taken from the
 * application shadow one per call, so a check reads the intent produced by the step just before
 * it; dialog helpers act on the most recently shown alert dialog.
 */
package com.garvinix.note9samsungtheme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.app.admin.DevicePolicyManager;
import android.content.*;
import android.net.Uri;
import android.os.Looper;
import android.preference.*;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.*;

import com.garvinix.note9samsungtheme.hide.ChoseNotificationAppActivity;
import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;
import com.garvinix.note9samsungtheme.theme.ThemeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.concurrent.Callable;

/** LauncherSetting and its pages opened as the app opens them, entries clicked as their list does. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same default store the screens and SettingsStore write, so tests read stored values here
     * directly.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * setup runs the activity through create, start and resume; a null key puts a null extra,
     * which the tests use for the main screen.
     */
    LauncherSetting page(String key) {
        Intent intent = new Intent(app, LauncherSetting.class).putExtra(LauncherSetting.EXTRA_SCREEN_KEY, key);
        return Robolectric.buildActivity(LauncherSetting.class, intent).setup().get();
    }

    /** Runs the entry's own click, then its listener, then the tree click. */
    static void click(PreferenceScreen screen, String key) {
        // Walks the root adapter's entries in display order until one has the key, then calls
        // onItemClick with that position as the list would, so the preference's own click handling
        // runs; a key that is not found fails the test with the key as the message.
        ListAdapter adapter = screen.getRootAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (key.equals(((Preference) adapter.getItem(i)).getKey())) {
                screen.onItemClick(null, null, i, 0);
                // Dialogs shown and intents started after a post only happen once the main looper
                // runs, so the caller sees the click's full effect on return.
                idle();
                return;
            }
        }
        throw new AssertionError(key);
    }

    static void click(LauncherSetting setting, String key) { click(setting.getPreferenceScreen(), key); }

    /**
     * The latest alert dialog shown, which may already be dismissed; null if none has been shown
     * yet.
     */
    static AlertDialog dialog() { return ShadowAlertDialog.getLatestAlertDialog(); }

    /**
     * Presses the positive button of the latest dialog, then lets its posted work run.
     */
    static void ok() { dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle(); }

    /**
     * Clicks the list row at the given index in the latest dialog, as a user picking an option.
     */
    static void pick(int item) { shadowOf(dialog()).clickOnItem(item); idle(); }

    /**
     * Removes and returns the oldest started activity intent not yet read, or null when there is
     * none.
     */
    Intent next() { return shadowOf(app).getNextStartedActivity(); }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /** Ticks one app in ChoseAppsActivity and presses Done. */
    static ChoseAppsActivity tick(Intent intent, int index) {
        var apps = Robolectric.buildActivity(ChoseAppsActivity.class, intent).setup().get();
        apps.getListView().setItemChecked(index, true);
        apps.findViewById(R.id.chose_apps_done).performClick();
        return apps;
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls up to 500 times with a 20 ms sleep after each round, about ten seconds in all,
        // running main-looper work every round so results posted from other threads arrive; the
        // final assertTrue fails if the condition never became true.
        for (int i = 0; i < 500 && !done.call(); i++, Thread.sleep(20)) {
            idle();
        }
        assertTrue(done.call());
    }

    /**
     * Turns the next started intent into one string: the switch_webview_select int extra as
     * decimal text when present; else the component's short class name with everything up to its
     * last dot removed, so ".setting.ThemeTabActivity" gives "ThemeTabActivity"; else action, a
     * space and the data string, where no data gives "null". With no started intent it throws
     * NullPointerException.
     */
    private String started() {
        Intent intent = next();
        return intent.hasExtra("switch_webview_select") ? "" + intent.getIntExtra("switch_webview_select", 0)
                : intent.getComponent() != null ? intent.getComponent().getShortClassName().replaceAll(".*\\.", "")
                : intent.getAction() + " " + intent.getDataString();
    }

    @Test
    public void tenEntriesOpenTheirPagesAndNestedScreensOpenInline() {
        var main = page(null);
        for (String key : "wallpaper background color font gesture icon lock shortcut sound widget".split(" ")) {
            click(main, "pref_screen_" + key);
            assertEquals("pref_screen_" + key, next().getStringExtra(LauncherSetting.EXTRA_SCREEN_KEY));
            assertNull(ShadowDialog.getLatestDialog());
        }
        var icons = page("pref_screen_icon");
        assertEquals("pref_screen_icon", icons.getPreferenceScreen().getKey());
        click(icons, "pref_screen_drawer_grid");
        Dialog nested = ShadowDialog.getLatestDialog();
        assertTrue(nested.isShowing());
        assertEquals(icons.getColor(R.color.primary_dark), nested.getWindow().getStatusBarColor());
    }

    @Test
    public void helpStoresDefaultLauncherAndPremium() {
        var main = page(null);
        click(main, "pref_set_default_launcher");
        // The default-launcher entry starts home settings with no data, then its summary changes
        // to the "set" text.
        assertEquals(Settings.ACTION_HOME_SETTINGS + " null", started());
        assertEquals(main.getString(R.string.setting_default_launcher_set), main.findPreference("pref_set_default_launcher").getSummary());
        // The last row is clicked through its own view from the list adapter, not by key; the
        // intent it starts ends with the prokey id query.
        ListAdapter list = main.getListView().getAdapter();
        list.getView(list.getCount() - 1, null, main.getListView()).performClick();
        assertTrue(started().endsWith("?id=com.garvinix.note9samsungtheme.prokey"));
        PreferenceScreen about = (PreferenceScreen) main.findPreference("pref_screen_about");
        // Opening the about screen first shows its nested dialog; its entries are then clicked on
        // that screen's own adapter.
        click(main, "pref_screen_about");
        click(about, "pref_help");
        assertEquals("204", started());
        click(about, "pref_faq");
        assertEquals("202", started());
        click(about, "pref_rate_us");
        assertTrue(started().endsWith("id=com.garvinix.note9samsungtheme"));
        // App info and contact both ask for confirmation, so nothing is started until ok presses
        // the positive button.
        click(about, "pref_app_info");
        ok();
        assertTrue(started().startsWith(Settings.ACTION_APPLICATION_DETAILS_SETTINGS));
        click(about, "pref_contact");
        ok();
        assertEquals(Intent.ACTION_CHOOSER + " null", started());
        click(about, "pref_exit");
        // Exit kills the app's own process, which the process shadow records.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void oneDayTrialStaysInForce() throws Exception {
        var main = page(null);
        PreferenceScreen premium = (PreferenceScreen) main.findPreference("pref_screen_premium");
        click(main, "pref_screen_premium");
        // The trial entry only opens a store page for another package; the trial start time stays
        // at -1, the value the test reads as not started.
        click(premium, "pref_one_day_trial");
        assertTrue(started().endsWith("?id=com.uc.browser.en"));
        assertEquals(-1L, SettingsStore.getTrialStartTime(app));
        click(premium, "pref_one_day_trial_start");
        // Held in a local before waiting, since dialog() could return a newer dialog while the
        // check runs.
        AlertDialog progress = dialog();
        waitFor(() -> !progress.isShowing());
        // The partner app is not installed: the check ends without starting the trial.
        assertEquals(-1L, SettingsStore.getTrialStartTime(app));
        click(premium, "pref_one_day_trial_start");
        // A second start shows the progress dialog again, and Back on that dialog dismisses it.
        dialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog().isShowing());
    }

    @Test
    public void themeListAndThemeMessages() throws Exception {
        var colors = page("pref_screen_color");
        click(colors, "pref_theme_choose");
        // With no themes loaded, choosing a theme shows the no-themes message instead of a list.
        assertEquals(colors.getString(R.string.home_message_no_themes), shadowOf(dialog()).getMessage().toString());
        // Two ThemeItems reach the page through its handler; of the two, only the non-native
        // package leads to a started activity.
        colors.themeHandler.obtainMessage(0, new ThemeItem(null, null, "Own", "native")).sendToTarget();
        colors.themeHandler.obtainMessage(0, new ThemeItem(null, null, "Blue", "com.kk.theme.blue")).sendToTarget();
        idle();
        // Peeks rather than takes, so the intent stays queued for started() below.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_DELETE + " package:com.kk.theme.blue", started());
        // No second intent follows, so the native item started nothing.
        assertNull(next());
    }

    @Test
    public void remainingEntriesDoWhatTheirActionsHost() {
        // Each row is screen suffix, entry key and expected started() string, split on spaces, so
        // no cell may contain one.
        String[] rows = {"wallpaper pref_option_205 205", "font pref_option_206 206", "gesture pref_option_201 201",
                "background pref_drawer_suggest SettingDrawerSuggestActivity", "color pref_show_themes ThemeTabActivity",
                "color pref_theme_store ThemeTabActivity",
                "gesture pref_gesture_and_buttons GestureAndButtonsPrefActivity"};
        for (String row : rows) {
            String[] cell = row.split(" ");
            click(page("pref_screen_" + cell[0]), cell[1]);
            assertEquals(cell[2], started());
        }
        // The badge info entry shows a confirmation first; only ok starts the page.
        click(page("pref_screen_sound"), "pref_badge_info");
        ok();
        assertEquals("203", started());
        click(page("pref_screen_widget"), "pref_persistent_service");
        // The persistent-service entry starts PersistentService rather than an activity.
        assertTrue(shadowOf(app).getNextStartedService().getComponent().getClassName().endsWith("PersistentService"));
        var main = page(null);
        click(main, "pref_wallpaper_update_open");
        // Item 2 of the interval picker gives the summary "Every week".
        pick(2);
        assertEquals("Every week", main.wallpaperUpdateIntervalPreference.getSummary());
        click(page("pref_screen_color"), "pref_remove_theme");
        // Removing a theme opens a chooser titled with the icon theme title.
        assertEquals(app.getString(R.string.choose_icon_theme_title), shadowOf(dialog()).getTitle());
    }

    private static boolean checked(LauncherSetting s, String key) { return ((CheckBoxPreference) s.findPreference(key)).isChecked(); }

    /**
     * Setting progress on the dialog's seek bar already updates the entry's summary before OK, as
     * the icon scale check below shows.
     */
    private static void seek(int progress) { ((SeekBar) dialog().findViewById(R.id.setting_seekbar)).setProgress(progress); }

    /**
     * Types the file name into the backup dialog and confirms it.
     */
    static void backup(LauncherSetting main, String name) {
        click(main, "pref_backup");
        ((EditText) dialog().findViewById(R.id.filename)).setText(name);
        ok();
    }

    @Test
    public void backupRestoreClearRefreshAndReset() {
        var main = page(null);
        SettingsStore.setValue(app, "pref_image_option", "1");
        backup(main, "first");
        // A backup goes to the external files folder under exactly the typed name.
        File backup = new File(app.getExternalFilesDir(null), "first");
        assertTrue(backup.length() > 0);
        // An empty name fails on both folders; a name the external folder refuses goes to files/backups.
        backup(main, "");
        // A directory named "second" is what makes the external folder refuse that name.
        new File(app.getExternalFilesDir(null), "second").mkdir();
        SettingsStore.setValue(app, "pref_image_option", "3");
        backup(main, "second");
        File fallback = new File(app.getFilesDir(), "backups/second");
        assertTrue(fallback.length() > 0);
        SettingsStore.setValue(app, "pref_image_option", "2");
        // Listed by name: "first", then "second".
        click(main, "pref_restore");
        // Row 0 is "first", saved while pref_image_option was "1", so restoring it replaces the
        // later "2".
        pick(0);
        assertEquals("1", prefs.getString("pref_image_option", null));
        // Clearing deletes backups in both folders.
        click(main, "pref_clear");
        ok();
        assertFalse(backup.exists());
        assertFalse(fallback.exists());

        // commit writes at once, so refresh reads the new value back into the checkbox.
        prefs.edit().putBoolean("pref_debug_log", true).commit();
        click(main, "pref_refresh");
        assertTrue(checked(main, "pref_debug_log"));
        // Reset-and-reload, once confirmed, puts the checkbox back to unchecked.
        click(main, "pref_reset_reload");
        ok();
        assertFalse(checked(main, "pref_debug_log"));
        SettingsStore.setValue(app, "pref_label_size", "8");
        // Reset removes the key from the store entirely rather than writing a default.
        click(main, "pref_reset");
        ok();
        assertFalse(prefs.contains("pref_label_size"));
    }

    @Test
    public void drawerAndIconEntries() throws Exception {
        var icons = page("pref_screen_icon");
        click(icons, "pref_icon_scale");
        // Progress 80 shows as "80%" and, once confirmed, is stored as scale 0.8.
        seek(80);
        assertEquals("80%", icons.percentPreference.getSummary());
        ok();
        assertEquals(0.8f, SettingsStore.getIconScale(app), 0.001f);
        click(icons, "pref_icon_scale_secondary");
        seek(120);
        ok();
        assertEquals("120%", icons.secondaryScalePreference.getSummary());
        click(icons, "pref_screen_drawer_grid");
        click((PreferenceScreen) icons.findPreference("pref_screen_drawer_grid"), "pref_drawer_size_preset");
        // Preset item 3 sets the grid to "4 x 4" and unchecks gridFlagCheckBox.
        pick(3);
        assertEquals("4 x 4", icons.gridSizePreference.getSummary());
        assertFalse(icons.gridFlagCheckBox.isChecked());

        // A grid set in the picker is the running launcher's drawer once it is back in front.
        var launcher = LauncherTestSupport.start().pause();
        click((PreferenceScreen) icons.findPreference("pref_screen_drawer_grid"), "pref_drawer_grid");
        // The first child of the dialog's custom view holds the pickers; children 0 and 2 are set.
        // The summary then reads "3 x 5" and the drawer page gets countY 3 and countX 5, so the
        // first picker gives rows and the third child gives columns.
        ViewGroup pickers = (ViewGroup) ((ViewGroup) dialog().findViewById(android.R.id.custom)).getChildAt(0);
        ((NumberPicker) pickers.getChildAt(0)).setValue(3);
        ((NumberPicker) pickers.getChildAt(2)).setValue(5);
        ok();
        assertEquals("3 x 5", icons.gridSizePreference.getSummary());
        launcher.resume();
        LauncherTestSupport.settle();
        CellLayout drawerPage = (CellLayout) launcher.get().appsPagedView.getChildAt(0);
        assertEquals(5, drawerPage.countX);
        assertEquals(3, drawerPage.countY);

        var background = page("pref_screen_background");
        click(background, "pref_transparency");
        // Progress 128 shows as "50%", but the value stored after OK is 127, not 128.
        seek(128);
        assertEquals("50%", background.alphaPreference.getSummary());
        ok();
        assertEquals(127, prefs.getInt(SettingsStore.KEY_TRANSPARENCY, 0));
        click(background, "pref_drawer_layout_mode");
        // Layout mode item 1 disables the horizontal-only entry.
        pick(1);
        assertFalse(background.horizontalOnlyPreference.isEnabled());
        var font = page("pref_screen_font");
        click(font, "pref_label_size");
        // Label size item 4 gives the summary "Huge" and also writes "0" to the linked option.
        pick(4);
        assertEquals("Huge", font.findPreference("pref_label_size").getSummary());
        assertEquals("0", prefs.getString(SettingsStore.KEY_LINKED_OPTION, null));

        var wallpaper = page("pref_screen_wallpaper");
        // Image option item 3 starts a picker for a result; a RESULT_OK answer with a file URI
        // copies that file's three bytes into CUSTOM_IMAGE_FILE.
        click(wallpaper, "pref_image_option");
        pick(3);
        var request = shadowOf(wallpaper).getNextStartedActivityForResult();
        File image = new File(app.getCacheDir(), "picked.png");
        new FileOutputStream(image).write(new byte[]{1, 2, 3});
        shadowOf(wallpaper).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals(3, new File(app.getFilesDir(), LauncherSetting.CUSTOM_IMAGE_FILE).length());
    }

    @Test
    public void togglesWaitForAdminConfirmAndAccess() {
        var gestures = page("pref_screen_gesture");
        // Turning the home-button gesture on first requests device admin with request code 1001;
        // the box stays unchecked until the request returns RESULT_OK.
        click(gestures, "pref_guesture_home_button_to_turn_off_screen");
        var request = shadowOf(gestures).getNextStartedActivityForResult();
        assertEquals(1001, request.requestCode);
        assertFalse(gestures.firstGesturePreference.isChecked());
        shadowOf(gestures).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(gestures.firstGesturePreference.isChecked());
        ComponentName admin = new ComponentName(app, DeviceAdminHomeButtonReceiver.class);
        DevicePolicyManager policy = app.getSystemService(DevicePolicyManager.class);
        // With the admin already active, clicking the entry again removes the admin.
        shadowOf(policy).setActiveAdmin(admin);
        click(gestures, "pref_guesture_home_button_to_turn_off_screen");
        assertFalse(policy.isAdminActive(admin));

        // The swipe-down toggle waits for confirmation; ok checks it and stores swipe-down action
        // 1.
        click(gestures, "pref_swipe_down_notification_toggle");
        assertFalse(gestures.swipeDownTogglePreference.isChecked());
        ok();
        assertTrue(gestures.swipeDownTogglePreference.isChecked());
        assertEquals(1, SettingsStore.getSwipeDownAction(app));

        var sound = page("pref_screen_sound");
        // After confirmation the badge entry requests access with code 2001; a canceled result
        // leaves it unchecked.
        click(sound, "pref_notification_badge");
        ok();
        request = shadowOf(sound).getNextStartedActivityForResult();
        assertEquals(2001, request.requestCode);
        shadowOf(sound).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertFalse(sound.notificationPreference.isChecked());
        var main = page(null);
        // Turned on and then off, the debug log leaves a send intent as the next started activity.
        click(main, "pref_debug_log");
        click(main, "pref_debug_log");
        assertEquals(Intent.ACTION_SEND, next().getAction());
        var lock = page("pref_screen_lock");
        // The flag is set first so that the disable option has something to clear.
        SettingsStore.setFlag(app, true);
        click(lock, "pref_disable_option");
        click(lock, "pref_toggle_option");
        assertFalse(prefs.getBoolean(SettingsStore.KEY_FLAG, true));
        assertTrue(SettingsStore.isToggleOn(app));
    }

    @Test
    public void sidebarSlotsAndAppChoosers() {
        ComponentName clock = new ComponentName("com.example.clock", "com.example.clock.Main");
        // Registers a launchable clock activity so the app choosers list it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(clock);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(clock, filter);
        // The clock's row is 0 when launchableApps lists it first, otherwise it is taken to be row
        // 1.
        int index = ChoseAppsActivity.launchableApps(app).get(0).activityInfo.name.equals(clock.getClassName()) ? 0 : 1;
        var shortcuts = page("pref_screen_shortcut");
        click(shortcuts, "pref_sidebar_clock");
        // Clicking the clock's row in the chooser started for this slot stores the clock's
        // flattened component under the slot key.
        Robolectric.buildActivity(ChoseNotificationAppActivity.class, next()).setup().get().getListView().performItemClick(null, index, 0);
        assertEquals(clock.flattenToString(), SettingsStore.getSidebarApp(app, "pref_sidebar_clock"));

        click(shortcuts, "pref_choose_all_apps");
        // The all-apps entry asks for a result with code 34; the chooser's result code and intent
        // are fed back to the settings page as its answer.
        var request = shadowOf(shortcuts).getNextStartedActivityForResult();
        assertEquals(34, request.requestCode);
        var apps = tick(request.intent, index);
        shadowOf(shortcuts).receiveResult(request.intent, shadowOf(apps).getResultCode(), shadowOf(apps).getResultIntent());
        // The answer is turned into a drawer add-folder broadcast carrying the chosen components.
        Intent folder = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.garvinix.note9samsungtheme.ACTION_DRAWER_ADD_FOLDER_EVENT", folder.getAction());
        assertEquals(clock, folder.getParcelableArrayListExtra("intent_key_apps").get(0));

        click(shortcuts, "pref_choose_apps");
        // This chooser is started without a result; Done stores the selection itself.
        tick(next(), index);
        assertEquals(clock, SettingsStore.getSelectedApps(app).get(0));
    }
}
