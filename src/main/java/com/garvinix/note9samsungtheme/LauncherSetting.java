package com.garvinix.note9samsungtheme;

import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.Xml;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garvinix.note9samsungtheme.debuglog.DebugLogManager;
import com.garvinix.note9samsungtheme.service.PersistentService;
import com.garvinix.note9samsungtheme.setting.pref.GestureAndButtonsPrefActivity;
import com.garvinix.note9samsungtheme.setting.pref.SettingDrawerSuggestActivity;
import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;
import com.garvinix.note9samsungtheme.theme.ThemePickerDialog;
import com.garvinix.note9samsungtheme.theme.store.ThemeTabActivity;
import com.garvinix.note9samsungtheme.util.AnalyticsLogger;
import com.garvinix.note9samsungtheme.util.AppInstallHelper;
import com.garvinix.note9samsungtheme.util.DialogHelper;
import com.garvinix.note9samsungtheme.util.DisplayUtils;
import com.garvinix.note9samsungtheme.util.HelpActivity;
import com.garvinix.note9samsungtheme.util.ImageFileChecker;
import com.garvinix.note9samsungtheme.util.LayoutModeLabels;
import com.garvinix.note9samsungtheme.util.LogFileUtils;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The launcher's settings screen over one preference file, R.xml.launcher_setting. Every entry's
 * listener is attached in onCreate; the ten "Personalize" screens each open as a page of their own
 * (openPreference), the other nested screens open inline.
 */
public class LauncherSetting extends PreferenceActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener, TrialListener {
    /**
     * Names the nested screen that a page started by openPreference shows.
     */
    static final String EXTRA_SCREEN_KEY = "setting_screen_key";
    /**
     * The gallery image picked for image option 99, in the app's files directory.
     */
    static final String CUSTOM_IMAGE_FILE = "custom_image";
    static final String PROKEY_PACKAGE = "com.garvinix.note9samsungtheme.prokey";
    /**
     * A flattened component name, "package/class", the form used to check whether the service is
     * enabled.
     */
    static final String ACCESSIBILITY_SERVICE = "com.garvinix.note9samsungtheme/com.s.accessibility.NotificationAccessibilityService";

    CheckBoxPreference accessibilityPreference;
    CheckBoxPreference notificationPreference;
    CheckBoxPreference firstGesturePreference;
    CheckBoxPreference secondGesturePreference;
    CheckBoxPreference swipeDownTogglePreference;
    Preference swipeDownGesturePreference;
    CheckBoxPreference toggleCheckBox;
    Preference horizontalOnlyPreference;
    Preference scalePreference;
    Preference secondaryScalePreference;
    CheckBoxPreference gridFlagCheckBox;
    Preference gridSizePreference;
    Preference landscapeGridSizePreference;
    final GridProfile gridProfile = new GridProfile();
    /**
     * The icon scale entry; its seek-bar dialog shows the value live here.
     */
    Preference percentPreference;
    Preference alphaPreference;
    ListPreference themeUpdateIntervalPreference;
    ListPreference wallpaperUpdateIntervalPreference;
    ListPreference suggestUpdateIntervalPreference;
    TrialListener trialListener;
    ThemeMessageHandler themeHandler;
    private Preference defaultLauncherPreference;
    private ListPreference layoutModePreference;
    private Preference trialPreference;
    /**
     * The five sidebar slots' entries, whose keys are the keys their apps are stored under.
     */
    private final Preference[] sidebarPreferences = new Preference[5];
    /**
     * Created with the activity, so it posts to that thread's looper.
     */
    private final Handler handler = new Handler();

    /**
     * The drawer grid sizes, portrait and landscape, as the screen last read or wrote them.
     */
    static final class GridProfile {
        int drawerRows;
        int drawerColumns;
        int drawerLandscapeRows;
        int drawerLandscapeColumns;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        colorStatusBar(getWindow());
        themeHandler = new ThemeMessageHandler(this);
        trialListener = this;
        loadPreferences();
        // The main page ends with an offer of the premium key while the key is not installed.
        if (getIntent().getStringExtra(EXTRA_SCREEN_KEY) == null
                && !AppInstallHelper.isKeyAppInstalled(this, PROKEY_PACKAGE, "com.garvinix.note9samsungtheme.PREMIUN_KEY")) {
            View footer = getLayoutInflater().inflate(R.layout.setting_prime_footer, null);
            footer.setOnClickListener(new PrimeStoreClickListener(this));
            getListView().addFooterView(footer);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sidebar apps, the default launcher and values set on other screens may have changed.
        updateSummaries();
        // Listening stops in onPause, so updateSummaries above picks up whatever changed while the
        // screen was hidden.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Keeps the summaries in step with values that dialogs and other screens write to the store,
     * and tells the launcher, which rebuilds its drawer when it resumes.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        updateSummaries();
        // This runs for every key, not only the ones shown here.
        Launcher.notifySettingChanged(this, Launcher.SETTING_CHANGED);
    }

    @Override
    @Deprecated
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        trackPreferenceTreeClick(preference);
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    /**
     * Inflates the preference file anew, so every entry shows its stored value, attaches the
     * listeners and, on a page opened by openPreference, shows that page's screen.
     */
    private void loadPreferences() {
        // addPreferencesFromResource adds to the screen already set, so the root is dropped first;
        // without this a reload from refresh or refreshSettings would append a second copy of
        // every entry.
        setPreferenceScreen(null);
        addPreferencesFromResource(R.xml.launcher_setting);
        defaultLauncherPreference = click("pref_set_default_launcher", new DefaultLauncherClickListener(this));
        click("pref_screen_wallpaper", new WallpaperClickListener(this));
        click("pref_screen_background", new BackgroundClickListener(this));
        click("pref_screen_color", new ColorClickListener(this));
        click("pref_screen_font", new FontClickListener(this));
        click("pref_screen_gesture", new GestureClickListener(this));
        click("pref_screen_icon", new IconClickListener(this));
        click("pref_screen_lock", new LockClickListener(this));
        click("pref_screen_shortcut", new ShortcutClickListener(this));
        click("pref_screen_sound", new SoundClickListener(this));
        click("pref_screen_widget", new WidgetClickListener(this));
        ScreenPreferenceClickListener screenListener = new ScreenPreferenceClickListener(this);
        click("pref_screen_drawer_grid", screenListener);
        click("pref_screen_premium", screenListener);
        click("pref_screen_about", screenListener);

        // Wallpaper
        change("pref_image_option", new PickImageChangeListener(this));
        click("pref_more_wallpapers", new MoreWallpapersClickListener(this));
        click("pref_option_205", new HelpPage205ClickListener(this));
        // Background
        alphaPreference = click("pref_transparency", new TransparencyClickListener(this));
        layoutModePreference = (ListPreference) change("pref_drawer_layout_mode", new OrientationChangeListener(this));
        horizontalOnlyPreference = findPreference("pref_drawer_horizontal_only");
        click("pref_drawer_suggest", new DrawerSuggestClickListener(this));
        // Color and themes
        click("pref_theme_choose", new ThemeListDialogClickListener(this));
        click("pref_theme_store", new ThemeStoreClickListener(this));
        click("pref_show_themes", new ShowThemesClickListener(this));
        click("pref_remove_theme", new RemoveThemeClickListener(this));
        // Font
        change("pref_label_size", new ValuePreferenceChangeListener(this));
        click("pref_option_206", new HelpPage206ClickListener(this));
        // Gestures
        firstGesturePreference = (CheckBoxPreference) click("pref_guesture_home_button_to_turn_off_screen", new FirstGestureToggleListener(this));
        secondGesturePreference = (CheckBoxPreference) click("pref_guesture_desktop_double_tap_to_turn_off_screen", new SecondGestureToggleListener(this));
        swipeDownTogglePreference = (CheckBoxPreference) click("pref_swipe_down_notification_toggle", new ResetPreferenceClickListener(this));
        swipeDownGesturePreference = findPreference("pref_guesture_swipe_down");
        click("pref_gesture_and_buttons", new GestureAndButtonsClickListener(this));
        click("pref_option_201", new HelpPage201ClickListener(this));
        // Icons and the drawer grid
        scalePreference = click("pref_icon_scale", new IconScaleClickListener(this));
        // Both fields name the same entry, so the dialog's live value and the stored summary land
        // on one preference.
        percentPreference = scalePreference;
        secondaryScalePreference = click("pref_icon_scale_secondary", new IconRatioClickListener(this));
        change("pref_drawer_size_preset", new GridSizeChangeListener(this));
        gridSizePreference = findPreference("pref_drawer_grid");
        landscapeGridSizePreference = findPreference("pref_drawer_landscape_grid");
        gridFlagCheckBox = (CheckBoxPreference) findPreference("pref_drawer_show_label");
        // Lock
        toggleCheckBox = (CheckBoxPreference) click("pref_toggle_option", new ToggleCheckedClickListener(this));
        // The cast requires the XML entry to be a checkbox. The listener is given the box itself.
        CheckBoxPreference disableOption = (CheckBoxPreference) findPreference("pref_disable_option");
        disableOption.setOnPreferenceClickListener(new DisableOptionClickListener(this, disableOption));
        change("pref_charging_enable", new ChargingPreferenceListener(this));
        // Shortcuts
        sidebarPreferences[0] = click("pref_sidebar_phone", new PhoneAppClickListener(this));
        sidebarPreferences[1] = click("pref_sidebar_camera", new CameraAppClickListener(this));
        sidebarPreferences[2] = click("pref_sidebar_clock", new ClockAppClickListener(this));
        sidebarPreferences[3] = click("pref_sidebar_calculator", new CalculatorAppClickListener(this));
        sidebarPreferences[4] = click("pref_sidebar_flashlight", new FlashlightAppClickListener(this));
        click("pref_choose_apps", new ChooseAppsClickListener(this));
        click("pref_choose_all_apps", new ChooseAllAppsClickListener(this));
        // Sound and notifications
        notificationPreference = (CheckBoxPreference) click("pref_notification_badge", new NotificationAccessClickListener(this));
        accessibilityPreference = (CheckBoxPreference) click("pref_accessibility_service", new AccessibilityEnableClickListener(this));
        change("pref_unread_badge", new UnreadPreferenceChangeListener(this));
        click("pref_badge_info", new BadgeInfoClickListener(this));
        // Widgets and the update intervals, with their quick entries on the main page
        CheckBoxPreference searchBar = (CheckBoxPreference) findPreference("pref_desktop_show_search_bar");
        searchBar.setOnPreferenceClickListener(new SearchPreferenceClickListener(this, searchBar));
        click("pref_persistent_service", new PersistentServiceClickListener(this));
        themeUpdateIntervalPreference = (ListPreference) findPreference("pref_theme_update_interval");
        themeUpdateIntervalPreference.setOnPreferenceChangeListener(new ListSummaryUpdateListener(this, themeUpdateIntervalPreference));
        wallpaperUpdateIntervalPreference = (ListPreference) findPreference("pref_wallpaper_update_interval");
        wallpaperUpdateIntervalPreference.setOnPreferenceChangeListener(new ListSummaryChangeListener(this, wallpaperUpdateIntervalPreference));
        suggestUpdateIntervalPreference = (ListPreference) findPreference("pref_suggest_update_interval");
        suggestUpdateIntervalPreference.setOnPreferenceChangeListener(new ListSummaryUpdateListener(this, suggestUpdateIntervalPreference));
        click("pref_theme_update_open", new ThemeUpdateIntervalClickListener(this));
        click("pref_wallpaper_update_open", new WallpaperUpdateIntervalClickListener(this));
        click("pref_suggest_update_open", new SuggestUpdateIntervalClickListener(this));
        // Backup and reset
        click("pref_backup", new BackupNameDialogClickListener(this));
        click("pref_restore", new RestoreClickListener(this));
        click("pref_clear", new ClearClickListener(this));
        click("pref_reset", new ResetClickListener(this));
        click("pref_reset_reload", new ResetDialogClickListener(this));
        click("pref_refresh", new RefreshClickListener(this));
        change("pref_debug_log", new DebugLogChangeListener(this));
        // Premium
        click("pref_prokey", new ProKeyClickListener(this));
        click("pref_purchase_prokey", new PurchaseProKeyClickListener(this));
        trialPreference = click("pref_one_day_trial", new OneDayTrialClickListener(this));
        click("pref_one_day_trial_start", new ShowProgressClickListener(this));
        // About and help
        click("pref_help", new HelpClickListener(this));
        click("pref_faq", new FaqClickListener(this));
        click("pref_contact", new ContactDialogClickListener(this));
        click("pref_app_info", new InfoDialogClickListener(this));
        click("pref_rate_us", new StoreClickListener(this));
        click("pref_exit", new ExitClickListener(this));

        updateSummaries();
        String key = getIntent().getStringExtra(EXTRA_SCREEN_KEY);
        // A key that is missing or not a nested screen leaves the main page showing.
        if (key != null && findPreference(key) instanceof PreferenceScreen) {
            setPreferenceScreen((PreferenceScreen) findPreference(key));
        }
    }

    /**
     * The key must exist in R.xml.launcher_setting, or this throws a NullPointerException.
     */
    private Preference click(String key, Preference.OnPreferenceClickListener listener) {
        Preference preference = findPreference(key);
        preference.setOnPreferenceClickListener(listener);
        return preference;
    }

    private Preference change(String key, Preference.OnPreferenceChangeListener listener) {
        Preference preference = findPreference(key);
        preference.setOnPreferenceChangeListener(listener);
        return preference;
    }

    /**
     * Shows the stored values as summaries: scales and opacity as percents, the drawer grid as
     * "rows x columns", labels for list values, the sidebar apps, the default launcher and trial.
     */
    private void updateSummaries() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The cast truncates, so a scale of 0.755 shows as 75%.
        scalePreference.setSummary((int) (SettingsStore.getIconScale(this) * 100.0f) + "%");
        // With nothing stored, the ratio counts as 1.0 and shows as 100%.
        secondaryScalePreference.setSummary((int) (prefs.getFloat(SettingsStore.KEY_SECONDARY_SCALE, 1.0f) * 100.0f) + "%");
        // Opacity is 255 minus the stored transparency, as a whole percent truncated down.
        // Transparency 0 gives 100%; 128 gives 127 * 100 / 255 = 49%. This must match
        // showAlphaDialog's text.
        alphaPreference.setSummary((255 - prefs.getInt(SettingsStore.KEY_TRANSPARENCY, 0)) * 100 / 255 + "%");
        // Read again on every update, so the grid values follow changes made by the size presets.
        gridProfile.drawerRows = SettingsStore.getInt(this, SettingsStore.KEY_DRAWER_ROWS);
        gridProfile.drawerColumns = SettingsStore.getInt(this, SettingsStore.KEY_DRAWER_COLUMNS);
        gridProfile.drawerLandscapeRows = SettingsStore.getInt(this, SettingsStore.KEY_DRAWER_LANDSCAPE_ROWS);
        gridProfile.drawerLandscapeColumns = SettingsStore.getInt(this, SettingsStore.KEY_DRAWER_LANDSCAPE_COLUMNS);
        gridSizePreference.setSummary(gridProfile.drawerRows + " x " + gridProfile.drawerColumns);
        landscapeGridSizePreference.setSummary(gridProfile.drawerLandscapeRows + " x " + gridProfile.drawerLandscapeColumns);
        String mode = layoutModePreference.getValue();
        layoutModePreference.setSummary(LayoutModeLabels.getLayoutModeLabel(this, mode));
        // The horizontal-only entry works only in "Horizontal" mode. A null value disables it too.
        horizontalOnlyPreference.setEnabled("Horizontal".equals(mode));
        // The stored swipe-down action is an index into pref_guesture_values, so it must be below
        // that array's length or this throws.
        swipeDownGesturePreference.setSummary(getResources().getStringArray(R.array.pref_guesture_values)[SettingsStore.getSwipeDownAction(this)]);
        for (Preference sidebar : sidebarPreferences) {
            sidebar.setSummary(appLabel(SettingsStore.getSidebarApp(this, sidebar.getKey())));
        }
        long trialStart = SettingsStore.getTrialStartTime(this);
        // A start time of zero or less means no trial yet, so the summary from the XML stays.
        if (trialStart > 0) {
            trialPreference.setSummary(getString(R.string.setting_one_day_trial_started,
                    DateFormat.getDateFormat(this).format(trialStart) + " " + DateFormat.getTimeFormat(this).format(trialStart)));
        }
        updateDefaultLauncherSummary();
    }

    /**
     * The label of the app whose flattened component name is given, or "" when there is none.
     */
    private CharSequence appLabel(String flattened) {
        // A string not in "package/class" form gives null here, and so an empty label.
        ComponentName component = ComponentName.unflattenFromString(flattened);
        if (component == null) {
            return "";
        }
        try {
            return getPackageManager().getActivityInfo(component, 0).loadLabel(getPackageManager());
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Tells on the default-launcher entry whether this launcher is the current home app.
     */
    void updateDefaultLauncherSummary() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // With no default home chosen, resolveActivity returns the system chooser, whose package
        // is not this app's. The entry then reads "not set".
        ResolveInfo resolveInfo = getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        boolean isDefault = resolveInfo != null && resolveInfo.activityInfo != null
                && getPackageName().equals(resolveInfo.activityInfo.packageName);
        defaultLauncherPreference.setSummary(isDefault ? R.string.setting_default_launcher_set
                : R.string.setting_default_launcher_not_set);
    }

    /**
     * Gives a window the screen's status bar: drawn by the window in R.color.primary_dark.
     */
    void colorStatusBar(Window window) {
        // setStatusBarColor has effect only when the window draws the system bar backgrounds and
        // the status bar is not translucent, hence both flags first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.primary_dark));
    }

    /**
     * Shows the nested screen of the preference's key as a page of its own: this screen started
     * again with that key.
     */
    void openPreference(Preference preference) {
        Intent intent = new Intent(this, LauncherSetting.class);
        intent.putExtra(EXTRA_SCREEN_KEY, preference.getKey());
        // Each page is a new instance of this activity, so Back returns to the page that opened
        // it.
        startActivity(intent);
    }

    /**
     * Reloads the screen from the stored values, then drops the device admin if neither
     * screen-off gesture is on any more.
     */
    void refreshSettings(Context context) {
        loadPreferences();
        // This reads the freshly loaded checkboxes, so it sees the stored state. Admin rights are
        // kept while either gesture still needs them. Failures leave the admin as it was.
        if (!firstGesturePreference.isChecked() && !secondGesturePreference.isChecked()) {
            try {
                DevicePolicyManager policyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
                ComponentName admin = new ComponentName(context.getApplicationContext(), DeviceAdminHomeButtonReceiver.class);
                if (policyManager.isAdminActive(admin)) {
                    policyManager.removeActiveAdmin(admin);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reloads the screen from the stored values.
     */
    void refresh(Context context) {
        loadPreferences();
    }

    /**
     * Asks before resetting every stored setting (SettingsResetClickListener).
     */
    void resetSettings() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.reset).setMessage(R.string.setting_reset_message)
                .setPositiveButton(R.string.reset, new SettingsResetClickListener(this))
                .setNegativeButton(R.string.cancel, null);
        DialogHelper.show(this, builder);
    }

    /**
     * Asks before deleting the saved backups (ClearBackupsClickListener).
     */
    void clearSettings() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.setting_clear_title).setMessage(R.string.setting_clear_message)
                .setPositiveButton(R.string.ok, new ClearBackupsClickListener(this))
                .setNegativeButton(R.string.cancel, null);
        DialogHelper.show(this, builder);
    }

    void deleteBackups() {
        for (File file : backupFiles()) {
            // Failed deletes are not reported; the toast says done either way.
            file.delete();
        }
        Toast.makeText(this, R.string.setting_clear_done, Toast.LENGTH_SHORT).show();
    }

    /**
     * Lists the saved backups to pick one from (RestoreFileClickListener), or says there is none.
     */
    void restoreSettings() {
        File[] files = backupFiles();
        // backupFiles never returns null, only an empty array.
        if (files.length == 0) {
            Toast.makeText(this, R.string.setting_restore_none, Toast.LENGTH_SHORT).show();
            return;
        }
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            names[i] = files[i].getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.setting_restore_title)
                .setItems(names, new RestoreFileClickListener(this, files))
                .setNegativeButton(R.string.cancel, null);
        DialogHelper.show(this, builder);
    }

    /**
     * The backups that BackupNameDialogClickListener saved (LogFileUtils writes them to the
     * external files directory, SaveFileClickListener to ImageFileChecker.getBaseDir() when that
     * fails), sorted by name; the debug log kept there is not one.
     */
    private File[] backupFiles() {
        ArrayList<File> backups = new ArrayList<File>();
        String logPath = DebugLogManager.getLogPath();
        // getExternalFilesDir gives null when external storage is unavailable. Such a directory,
        // or one that cannot be listed, adds nothing.
        for (File dir : new File[]{getExternalFilesDir(null), new File(ImageFileChecker.getBaseDir())}) {
            File[] files = dir == null ? null : dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    // The log is left out only when its path matches exactly. Subdirectories are
                    // skipped.
                    if (file.isFile() && !file.getPath().equals(logPath)) {
                        backups.add(file);
                    }
                }
            }
        }
        File[] sorted = backups.toArray(new File[backups.size()]);
        Arrays.sort(sorted, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // String order is case-sensitive, so "B" sorts before "a".
                return a.getName().compareTo(b.getName());
            }
        });
        return sorted;
    }

    /**
     * Replaces every stored setting with those of a backup (a copy of the preferences file), then
     * reloads the screen. A backup that cannot be read changes nothing.
     */
    void restoreFrom(File backup) {
        // The editor starts cleared, but nothing reaches the store until commit below. Any read or
        // parse failure returns before commit, so the old settings stay whole.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit().clear();
        try {
            InputStream in = new FileInputStream(backup);
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    // Only start tags that carry a name attribute are settings. The enclosing map
                    // tag has none and is skipped, as are end tags and text.
                    String name = event == XmlPullParser.START_TAG ? parser.getAttributeValue(null, "name") : null;
                    if (name == null) {
                        continue;
                    }
                    String tag = parser.getName();
                    String value = parser.getAttributeValue(null, "value");
                    if (tag.equals("string")) {
                        // A string's value is its element text, not a value attribute. nextText
                        // moves the parser to the end tag, which the loop then steps past.
                        editor.putString(name, parser.nextText());
                    } else if (tag.equals("boolean")) {
                        editor.putBoolean(name, Boolean.parseBoolean(value));
                    } else if (tag.equals("int")) {
                        // A malformed number throws, and the catch below then drops the whole
                        // restore, not just this entry.
                        editor.putInt(name, Integer.parseInt(value));
                    } else if (tag.equals("long")) {
                        editor.putLong(name, Long.parseLong(value));
                    } else if (tag.equals("float")) {
                        // Tags of any other type, such as a string set, are skipped without error.
                        editor.putFloat(name, Float.parseFloat(value));
                    }
                }
            } finally {
                // Closed in finally, so a parse failure does not leak the stream.
                in.close();
            }
        } catch (Exception e) {
            Toast.makeText(this, R.string.setting_restore_failure, Toast.LENGTH_SHORT).show();
            return;
        }
        // commit writes before it returns, so refreshSettings reloads the restored values rather
        // than the old ones.
        editor.commit();
        Toast.makeText(this, R.string.setting_restore_done, Toast.LENGTH_SHORT).show();
        // refreshSettings, not refresh: a backup with both screen-off gestures off also drops the
        // device admin.
        refreshSettings(this);
    }

    /**
     * Opens the help page of the given code (201 to 206).
     */
    void openHelpPage(Context context, int page) {
        Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra("show_or_hide_title", 101);
        intent.putExtra("switch_webview_select", page);
        context.startActivity(intent);
    }

    /**
     * A new image option replaces the gallery image picked for option 99 before.
     */
    void onImageOptionChanged() {
        // delete just returns false when no image was saved, so this is harmless on every change.
        new File(getFilesDir(), CUSTOM_IMAGE_FILE).delete();
    }

    /**
     * Turns on the launcher's toggle (the one gesture action 10 flips) once the box is ticked.
     */
    void applyCheckedState() {
        SettingsStore.setToggleOn(this, true);
    }

    /**
     * The one-day trial has started: its entry now shows when.
     */
    @Override
    public void onFinished() {
        updateSummaries();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case answers a request made with that code. A result for any other code is ignored.
        switch (requestCode) {
            case 1:
                // The image picked for image option 99
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    saveCustomImage(data.getData());
                }
                return;
            case 34:
                // The apps chosen in ChoseAppsActivity become a new drawer folder
                ArrayList<ComponentName> apps = data == null ? null : data.<ComponentName>getParcelableArrayListExtra(ChoseAppsActivity.EXTRA_APPS);
                if (resultCode == RESULT_OK && apps != null && !apps.isEmpty()) {
                    Intent folder = new Intent("com.garvinix.note9samsungtheme.ACTION_DRAWER_ADD_FOLDER_EVENT");
                    // setPackage limits the broadcast to this app's own receivers.
                    folder.setPackage(getPackageName());
                    folder.putParcelableArrayListExtra(ChoseAppsActivity.EXTRA_APPS, apps);
                    sendBroadcast(folder);
                }
                return;
            case 1001:
                // The screen-off gestures are ticked only once device admin is granted
                if (resultCode == RESULT_OK) {
                    firstGesturePreference.setChecked(true);
                }
                return;
            case 1002:
                if (resultCode == RESULT_OK) {
                    secondGesturePreference.setChecked(true);
                }
                return;
            case 2001:
                // The accessibility settings return no result; the service's state tells
                notificationPreference.setChecked(DisplayUtils.isAccessibilityServiceEnabled(this, ACCESSIBILITY_SERVICE));
                return;
            default:
                return;
        }
    }

    /**
     * A failed copy is swallowed, and any earlier image file is left in place.
     */
    private void saveCustomImage(Uri uri) {
        try {
            LogFileUtils.copy(getContentResolver().openInputStream(uri),
                    new FileOutputStream(new File(getFilesDir(), CUSTOM_IMAGE_FILE)));
        } catch (Exception e) {
        }
    }

    /**
     * Records a click on a settings entry, as the gesture screen does.
     */
    static void onPreferenceClicked(Preference preference) {
        GestureAndButtonsPrefActivity.logPreferenceClick(preference);
    }

    public static void trackPreferenceClick(Preference preference) {
        onPreferenceClicked(preference);
    }

    /**
     * Records any click that reaches a settings screen's tree.
     */
    public static void trackPreferenceTreeClick(Preference preference) {
        logEvent("KKSetting_onPreferenceTreeClick", preference.getKey(), "label");
    }

    /**
     * Records a click on one of the gesture screen's extra gestures.
     */
    public static void handleExtraGestureClick(String key) {
        logEvent("KKSetting_ExtraGesture", key, "label");
    }

    /**
     * Records a changed value.
     */
    static void onPreferenceChanged(Preference preference, Object value) {
        logEvent("KKSetting_onPreferenceChange", preference.getKey(), String.valueOf(value));
    }

    /**
     * Analytics failures are swallowed, as in GestureAndButtonsPrefActivity.logPreferenceClick.
     */
    private static void logEvent(String event, String key, String label) {
        try {
            // Analytics failures never reach the settings code that calls this.
            AnalyticsLogger.logEvent(event, key, label);
        } catch (Exception e) {
        }
    }

    /**
     * Records the change and shows the new value as the summary: a list shows its entry.
     */
    static void updateSummary(Preference preference, Object value) {
        onPreferenceChanged(preference, value);
        if (preference instanceof ListPreference) {
            ListPreference list = (ListPreference) preference;
            // findIndexOfValue gives -1 for a value outside the list's entry values. The raw value
            // then shows instead.
            int index = list.findIndexOfValue(String.valueOf(value));
            if (index >= 0) {
                list.setSummary(list.getEntries()[index]);
                return;
            }
        }
        preference.setSummary(String.valueOf(value));
    }

    /**
     * Opens the system screen where the user picks the default home app.
     */
    static void setDefaultLauncher(Context context) {
        Intent intent = new Intent(Settings.ACTION_HOME_SETTINGS);
        // NEW_TASK lets a non-activity context start this. A device without the home settings
        // screen throws, and nothing happens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Asks for device admin rights, which the screen-off gestures need; the answer comes back with
     * the request code.
     */
    static void startRequest(LauncherSetting setting, int requestCode) {
        try {
            Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
                    new ComponentName(setting.getApplicationContext(), DeviceAdminHomeButtonReceiver.class));
            setting.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
        }
    }

    /**
     * Opens the theme store, whose installed tab lists the themes of this action among others.
     */
    static void showThemes(Context context, String action) {
        ThemeTabActivity.start(context);
    }

    /**
     * Asks to uninstall a theme package. Runs on ThemeRemoveThread, so it only starts an activity.
     */
    static void processTheme(LauncherSetting setting, String packageName) {
        // The "package:" URI names the package that the system uninstall prompt offers to remove.
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            setting.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Lists the gesture actions (ids 0 to 12) for the gesture of the preference's key and stores
     * the one picked (GestureActionChoiceListener).
     */
    public static void openGestureActionChooser(GestureAndButtonsPrefActivity activity, Preference preference) {
        // Action ids are positions in this list. copyOf fixes it at 13 (ids 0 to 12): longer
        // arrays are cut, shorter ones padded with null.
        String[] actions = Arrays.copyOf(activity.getResources().getStringArray(R.array.pref_guesture_values), 13);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(preference.getTitle())
                .setItems(actions, new GestureActionChoiceListener(activity, preference, actions))
                .setNegativeButton(R.string.cancel, null);
        DialogHelper.show(activity, builder);
    }

    /**
     * The icon theme picker; the theme picked goes to themeHandler to be uninstalled
     * (ThemeRemoveCallback).
     */
    void showThemePicker(Context context) {
        new ThemePickerDialog().showThemeDialog(context, new ThemeRemoveCallback(this));
    }

    void openDrawerSuggest(Context context) {
        context.startActivity(new Intent(context, SettingDrawerSuggestActivity.class));
    }

    /**
     * Asks themeHandler to show the GO launcher themes (what 1).
     */
    void sendShowThemes() {
        themeHandler.sendEmptyMessage(1);
    }

    void openGestureAndButtons(Context context) {
        GestureAndButtonsPrefActivity.start(context);
    }

    /**
     * Starts the persistent service, which shows or removes its notification as the entry is
     * now ticked or not.
     */
    void startPersistentService(Context context) {
        context.startService(new Intent(context, PersistentService.class));
    }

    /**
     * Checks again whether this launcher became the default (SettingsRunnable).
     */
    void checkDefaultLauncher() {
        // Posting runs the check after the current message, on the thread that created this
        // activity.
        handler.post(new SettingsRunnable(this));
    }

    /**
     * The list's entries with its value checked; the one picked goes through the list's change
     * listener (ListChoiceClickListener).
     */
    void showListChoices(Context context, ListPreference list) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(list.getTitle())
                .setSingleChoiceItems(list.getEntries(), list.findIndexOfValue(list.getValue()), new ListChoiceClickListener(list))
                .setNegativeButton(R.string.cancel, null);
        DialogHelper.show(context, builder);
    }

    /**
     * The seek-bar dialog's body, with the bar at the given position out of max and the value text.
     */
    private View seekBarView(Context context, int max, int progress, String text) {
        View view = getLayoutInflater().inflate(R.layout.setting_seekbar_dialog, null);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.setting_seekbar);
        seekBar.setMax(max);
        seekBar.setProgress(progress);
        ((TextView) view.findViewById(R.id.setting_seekbar_value)).setText(text);
        return view;
    }

    /**
     * Icon size in percent (up to 150): the value shows live on the entry, OK stores it as a scale.
     */
    void showScaleDialog(LauncherSetting context) {
        // The bar's max is 150, so a stored scale above 1.5 leaves the bar at its end.
        int progress = (int) (SettingsStore.getIconScale(this) * 100.0f);
        View view = seekBarView(context, 150, progress, progress + "%");
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.setting_seekbar);
        seekBar.setOnSeekBarChangeListener(new PercentSeekBarListener(this, (TextView) view.findViewById(R.id.setting_seekbar_value)));
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.setting_icon_scale_title).setView(view)
                .setPositiveButton(R.string.ok, new FloatSeekBarConfirmListener(this, context, seekBar))
                .setNegativeButton(R.string.cancel, null);
        DialogHelper.show(context, builder);
    }

    /**
     * Drawer icon size in percent (up to 150); OK stores it as the ratio, which the entry then shows.
     */
    void showRatioDialog(LauncherSetting context) {
        // This dialog has no live listener, so its text keeps the starting value. The entry's
        // summary follows after OK, through onSharedPreferenceChanged.
        int progress = (int) (PreferenceManager.getDefaultSharedPreferences(this).getFloat(SettingsStore.KEY_SECONDARY_SCALE, 1.0f) * 100.0f);
        View view = seekBarView(context, 150, progress, progress + "%");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.setting_icon_ratio_title).setView(view)
                .setPositiveButton(R.string.ok, new FloatSeekBarSaveListener(this, context, (SeekBar) view.findViewById(R.id.setting_seekbar)))
                .setNegativeButton(R.string.cancel, null);
        DialogHelper.show(context, builder);
    }

    /**
     * Drawer background opacity, 0 to 255 shown as a percent; OK stores the transparency, which
     * is 255 minus the bar.
     */
    void showAlphaDialog(LauncherSetting context) {
        // The bar shows opacity while the store keeps transparency. Transparency 55 puts the bar
        // at 200, shown as 200 * 100 / 255 = 78%.
        int progress = 255 - PreferenceManager.getDefaultSharedPreferences(this).getInt(SettingsStore.KEY_TRANSPARENCY, 0);
        View view = seekBarView(context, 255, progress, progress * 100 / 255 + "%");
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.setting_seekbar);
        seekBar.setOnSeekBarChangeListener(new ScaledSeekBarListener(this, (TextView) view.findViewById(R.id.setting_seekbar_value)));
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.setting_drawer_alpha_title).setView(view)
                .setPositiveButton(R.string.ok, new InvertedSeekBarConfirmListener(this, context, seekBar))
                .setNegativeButton(R.string.cancel, null);
        DialogHelper.show(context, builder);
    }

    /**
     * Explains the badges; "Learn more" opens help page 203 (LearnMoreClickListener).
     */
    void showBadgeInfo(LauncherSetting context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.setting_badge_info_title).setMessage(R.string.setting_badge_info_message)
                .setPositiveButton(R.string.setting_learn_more, new LearnMoreClickListener(this, 203))
                .setNegativeButton(R.string.ok, null);
        DialogHelper.show(context, builder);
    }
}
