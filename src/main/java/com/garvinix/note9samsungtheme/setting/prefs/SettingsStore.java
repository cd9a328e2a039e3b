package com.garvinix.note9samsungtheme.setting.prefs;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.garvinix.note9samsungtheme.util.AppInstallHelper;
import com.garvinix.note9samsungtheme.util.GestureActions;

import java.util.ArrayList;

/**
 * The launcher's stored settings, kept in the default SharedPreferences (the file the preference
 * screens write). A gesture keeps its action id under its key, its "package;class;label" record
 * under key + "_string" and its action-7 intent URI under key + "_intent".
 */
public final class SettingsStore {
    /**
     * These key strings are what is stored on the device. Changing one, spelling included, leaves
     * the saved value behind under the old key.
     */
    public static final String KEY_SWIPE_UP = "pref_guesture_swipe_up";
    public static final String KEY_SWIPE_DOWN = "pref_guesture_swipe_down";
    public static final String KEY_PINCH_IN = "pref_guesture_pinch_in";
    public static final String KEY_PINCH_OUT = "pref_guesture_pinch_out";
    public static final String KEY_DESKTOP_DOUBLE_TAP = "pref_guesture_desktop_double_tap";
    public static final String KEY_LONG_PRESS_MENU = "pref_guesture_long_press_menu_button";
    public static final String KEY_TWO_FINGERS_UP = "pref_guesture_two_fingers_up";
    public static final String KEY_TWO_FINGERS_DOWN = "pref_guesture_two_fingers_down";
    public static final String KEY_TWO_FINGERS_ROTATE_CCW = "pref_guesture_two_fingers_rotate_ccw";
    public static final String KEY_TWO_FINGERS_ROTATE_CW = "pref_guesture_two_fingers_rotate_cw";
    /** Suffix of the key that holds a gesture's action-7 intent URI. */
    public static final String INTENT_SUFFIX = "_intent";
    public static final String KEY_DESKTOP_DOUBLE_TAP_DISABLED = "pref_guesture_desktop_double_tap_disabled";
    public static final String KEY_HOME_BUTTON_SCREEN_OFF_UNLOCKED = "pref_home_button_screen_off_unlocked";
    /**
     * The four ad keys are prefixes. A slot number or tag is appended to each, e.g. slot 2 reads
     * "desktop_ad_info_2".
     */
    public static final String KEY_AD_INFO = "desktop_ad_info_";
    public static final String KEY_AD_INDIA_INFO = "desktop_ad_india_info_";
    public static final String KEY_AD_ICON_MASK = "ad_icon_mask_";
    public static final String KEY_AD_ICON_INFO = "ad_icon_info_";
    public static final String KEY_TOGGLE = "pref_toggle_setting";
    public static final String KEY_AUTO_ENABLED = "pref_auto_enabled";
    public static final String KEY_TRIAL_START_TIME = "pref_trial_start_time";
    /**
     * Holds ";"-joined flattened component names, read by getSelectedApps and written by
     * setSelectedApps.
     */
    public static final String KEY_SELECTED_APPS = "pref_apps_show_on_apps";
    public static final String KEY_ICON_SCALE = "pref_icon_scale";
    public static final String KEY_SECONDARY_SCALE = "pref_icon_scale_secondary";
    public static final String KEY_ICON_SIZE_SCALE = "pref_icon_size_scale";
    public static final String KEY_DESKTOP_ICON_SCALE = "pref_desktop_icon_scale";
    public static final String KEY_THEME_NAME = "pref_theme_name";
    public static final String KEY_THEME_PACKAGE = "pref_theme_package";
    public static final String KEY_THEME_ENABLED = "pref_theme_enabled";
    public static final String KEY_FLAG = "pref_disable_option_flag";
    public static final String KEY_IMAGE_OPTION = "pref_image_option";
    public static final String KEY_RETENTION_STAMP = "pref_retention_stamp";
    public static final String KEY_RETENTION_1_SENT = "pref_retention_1_sent";
    public static final String KEY_RETENTION_7_SENT = "pref_retention_7_sent";
    public static final String KEY_LAST_CHECK_DAY = "pref_last_check_day";
    public static final String KEY_DRAWER_ROWS = "pref_drawer_grid_row_size";
    /**
     * Spelled as stored. getInt's fallback compares this exact string against the base key.
     */
    public static final String KEY_DRAWER_COLUMNS = "pref_drawer_grid_cloumn_size";
    public static final String KEY_DRAWER_LANDSCAPE_ROWS = "pref_drawer_landscape_grid_row_size";
    public static final String KEY_DRAWER_LANDSCAPE_COLUMNS = "pref_drawer_landscape_grid_cloumn_size";
    /** A drawer grid key plus this suffix holds the device's default for that key. */
    public static final String DEFAULT_SIZE_SUFFIX = "pref_default_size";
    public static final String KEY_LINKED_OPTION = "pref_linked_option";
    public static final String KEY_TRANSPARENCY = "pref_transparency";
    public static final String KEY_DRAWER_SORT_TYPE = "pref_drawer_sort_type";
    public static final String KEY_PERSISTENT_SERVICE = "pref_persistent_service";

    /**
     * Every writer below uses commit(), which writes to disk on the calling thread; its boolean
     * result is never checked.
     */
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Reads a gesture's action id, stored as the String "0".."12"; an unknown value counts as 0
     * (no action), since the gesture screen indexes its names with it.
     */
    private static int getGestureAction(Context context, String key) {
        // Any negative id from toGestureId becomes 0. A gesture with nothing stored reads "0".
        int action = GestureActions.toGestureId(prefs(context).getString(key, "0"));
        return action < 0 ? 0 : action;
    }

    public static int getSwipeUpAction(Context context) {
        return getGestureAction(context, KEY_SWIPE_UP);
    }

    public static int getSwipeDownAction(Context context) {
        return getGestureAction(context, KEY_SWIPE_DOWN);
    }

    public static int getPinchInAction(Context context) {
        return getGestureAction(context, KEY_PINCH_IN);
    }

    public static int getPinchOutAction(Context context) {
        return getGestureAction(context, KEY_PINCH_OUT);
    }

    public static int getDesktopDoubleTapAction(Context context) {
        return getGestureAction(context, KEY_DESKTOP_DOUBLE_TAP);
    }

    public static int getLongPressMenuAction(Context context) {
        return getGestureAction(context, KEY_LONG_PRESS_MENU);
    }

    public static int getTwoFingersUpAction(Context context) {
        return getGestureAction(context, KEY_TWO_FINGERS_UP);
    }

    public static int getTwoFingersDownAction(Context context) {
        return getGestureAction(context, KEY_TWO_FINGERS_DOWN);
    }

    public static int getTwoFingersRotateCcwAction(Context context) {
        return getGestureAction(context, KEY_TWO_FINGERS_ROTATE_CCW);
    }

    public static int getTwoFingersRotateCwAction(Context context) {
        return getGestureAction(context, KEY_TWO_FINGERS_ROTATE_CW);
    }

    /**
     * The "package;class;label" record stored under the given "_string" key, or null.
     */
    public static String getGestureString(Context context, String key) {
        // Takes the full key, with "_string" already appended. getGestureShortcutUri, in contrast,
        // adds its suffix itself.
        return prefs(context).getString(key, null);
    }

    /**
     * The action-7 intent URI of the gesture whose action id is under prefKey; it lives under
     * prefKey + "_intent". "" when none is stored.
     */
    public static String getGestureShortcutUri(Context context, String prefKey) {
        // e.g. for KEY_SWIPE_UP this reads "pref_guesture_swipe_up_intent".
        return prefs(context).getString(prefKey + INTENT_SUFFIX, "");
    }

    public static boolean isDesktopDoubleTapDisabled(Context context) {
        return prefs(context).getBoolean(KEY_DESKTOP_DOUBLE_TAP_DISABLED, false);
    }

    public static boolean isHomeButtonScreenOffUnlocked(Context context) {
        return prefs(context).getBoolean(KEY_HOME_BUTTON_SCREEN_OFF_UNLOCKED, false);
    }

    /**
     * The lock may be lifted only when the premium key app is installed.
     */
    public static boolean canUnlockHomeButtonScreenOff(Context context) {
        // Both the package and the key name are passed to the check.
        return AppInstallHelper.isKeyAppInstalled(context, "com.garvinix.note9samsungtheme.prokey",
                "com.garvinix.note9samsungtheme.PREMIUN_KEY");
    }

    public static void unlockHomeButtonScreenOff(Context context) {
        // Nothing in this class sets this back to false. Only resetSettings removes it.
        prefs(context).edit().putBoolean(KEY_HOME_BUTTON_SCREEN_OFF_UNLOCKED, true).commit();
    }

    /**
     * The ";;"-separated record of desktop ad slot 0, 1 or 2, or "" when none is saved.
     */
    public static String getAdInfo(Context context, int slot) {
        return prefs(context).getString(KEY_AD_INFO + slot, "");
    }

    public static void saveAdInfo(Context context, int slot, String record) {
        prefs(context).edit().putString(KEY_AD_INFO + slot, record).commit();
    }

    /**
     * The ";;"-separated record of the regional ad slot 0 or 1, or "" when none is saved.
     */
    public static String getIndiaAdInfo(Context context, int slot) {
        return prefs(context).getString(KEY_AD_INDIA_INFO + slot, "");
    }

    public static boolean shouldMaskAdIcon(Context context, String tag) {
        return prefs(context).getBoolean(KEY_AD_ICON_MASK + tag, false);
    }

    public static void saveAdIconInfo(Context context, String tag, String json) {
        prefs(context).edit().putString(KEY_AD_ICON_INFO + tag, json).commit();
    }

    public static boolean isToggleOn(Context context) {
        return prefs(context).getBoolean(KEY_TOGGLE, false);
    }

    public static void setToggleOn(Context context, boolean on) {
        prefs(context).edit().putBoolean(KEY_TOGGLE, on).commit();
    }

    public static boolean isAutoEnabled(Context context) {
        return prefs(context).getBoolean(KEY_AUTO_ENABLED, false);
    }

    public static void setAutoEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_AUTO_ENABLED, enabled).commit();
    }

    /**
     * 0 = never requested, -1 = requested but not started, otherwise the start time in millis.
     */
    public static long getTrialStartTime(Context context) {
        return prefs(context).getLong(KEY_TRIAL_START_TIME, 0L);
    }

    public static void setTrialStartTime(Context context, long time) {
        prefs(context).edit().putLong(KEY_TRIAL_START_TIME, time).commit();
    }

    /**
     * The apps chosen to show, stored as ";"-joined flattened component names; empty if none.
     */
    public static ArrayList getSelectedApps(Context context) {
        ArrayList<ComponentName> apps = new ArrayList<ComponentName>();
        String stored = prefs(context).getString(KEY_SELECTED_APPS, "");
        // "".split(";") yields one empty string, which unflattens to null and is skipped. An empty
        // value therefore gives an empty list, and malformed entries are dropped.
        for (String name : stored.split(";")) {
            ComponentName component = ComponentName.unflattenFromString(name);
            if (component != null) {
                apps.add(component);
            }
        }
        return apps;
    }

    public static void setSelectedApps(Context context, ArrayList apps) {
        ArrayList<String> names = new ArrayList<String>();
        for (Object app : apps) {
            // Every element must be a ComponentName, or the cast throws ClassCastException.
            names.add(((ComponentName) app).flattenToString());
        }
        // An empty list stores "", which getSelectedApps reads back as an empty list.
        prefs(context).edit().putString(KEY_SELECTED_APPS, TextUtils.join(";", names)).commit();
    }

    /**
     * The app chosen for a sidebar slot (the chooser writes the same key), or "".
     */
    public static String getSidebarApp(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    /**
     * Clears every stored setting, so each reader falls back to its default.
     */
    public static void resetSettings(Context context) {
        // Removes every key in the default file, including the unlock flag, trial start time,
        // retention flags and all gesture records.
        prefs(context).edit().clear().commit();
    }

    public static float getIconScale(Context context) {
        return prefs(context).getFloat(KEY_ICON_SCALE, 1.0f);
    }

    public static float getIconSizeScale(Context context) {
        return prefs(context).getFloat(KEY_ICON_SIZE_SCALE, 1.0f);
    }

    public static float getDesktopIconScale(Context context) {
        return prefs(context).getFloat(KEY_DESKTOP_ICON_SCALE, 1.0f);
    }

    public static void setIconThemeName(Context context, String name) {
        prefs(context).edit().putString(KEY_THEME_NAME, name).commit();
    }

    /** Stores the icon theme's package; applying a theme turns the icon theme on again. */
    public static void setIconThemePackage(Context context, String packageName) {
        // Package and enabled flag go in one commit, so no reader sees the new package with the
        // theme still switched off.
        prefs(context).edit().putString(KEY_THEME_PACKAGE, packageName).putBoolean(KEY_THEME_ENABLED, true).commit();
    }

    /** The enabled icon theme's package, or null for the default look. */
    public static String getIconThemePackage(Context context) {
        // The enabled flag defaults to true, so a stored package applies until
        // setThemeEnabled(false). With no package stored this returns null either way.
        return prefs(context).getBoolean(KEY_THEME_ENABLED, true) ? prefs(context).getString(KEY_THEME_PACKAGE, null) : null;
    }

    public static void setThemeEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_THEME_ENABLED, enabled).commit();
    }

    public static void setFlag(Context context, boolean flag) {
        prefs(context).edit().putBoolean(KEY_FLAG, flag).commit();
    }

    public static void setImageOption(Context context, String option) {
        prefs(context).edit().putString(KEY_IMAGE_OPTION, option).commit();
    }

    /**
     * "dayOfYear;hourOfDay;label" of the install, or "".
     */
    public static String getRetentionStamp(Context context) {
        return prefs(context).getString(KEY_RETENTION_STAMP, "");
    }

    public static boolean isRetention1Sent(Context context) {
        return prefs(context).getBoolean(KEY_RETENTION_1_SENT, false);
    }

    public static boolean isRetention7Sent(Context context) {
        return prefs(context).getBoolean(KEY_RETENTION_7_SENT, false);
    }

    public static void setRetention1Sent(Context context, boolean sent) {
        prefs(context).edit().putBoolean(KEY_RETENTION_1_SENT, sent).commit();
    }

    public static void setRetention7Sent(Context context, boolean sent) {
        prefs(context).edit().putBoolean(KEY_RETENTION_7_SENT, sent).commit();
    }

    /**
     * Day of year of the last daily roll-up, -1 before the first one.
     */
    public static int getLastCheckDay(Context context) {
        // -1 equals no real day of year, so any actual day compares as different from it.
        return prefs(context).getInt(KEY_LAST_CHECK_DAY, -1);
    }

    public static void setLastCheckDay(Context context, int day) {
        prefs(context).edit().putInt(KEY_LAST_CHECK_DAY, day).commit();
    }

    /**
     * Generic String write, used for gesture action ids, gesture records and sidebar slots.
     */
    public static void setValue(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    /**
     * A stored int. A drawer grid key falls back to its key + "pref_default_size" value, and that
     * to the device default grid: 5 x 5 in portrait, 4 rows x 6 columns in landscape.
     */
    public static int getInt(Context context, String key) {
        int fallback;
        // Only suffixed keys reach this branch, so the recursive call below stops after one level.
        if (key.endsWith(DEFAULT_SIZE_SUFFIX)) {
            String baseKey = key.substring(0, key.length() - DEFAULT_SIZE_SUFFIX.length());
            if (KEY_DRAWER_LANDSCAPE_COLUMNS.equals(baseKey)) {
                // e.g. with nothing stored, KEY_DRAWER_LANDSCAPE_COLUMNS reads its
                // "...cloumn_sizepref_default_size" key and falls back to 6.
                fallback = 6;
            } else if (KEY_DRAWER_LANDSCAPE_ROWS.equals(baseKey)) {
                fallback = 4;
            } else {
                // Portrait rows and columns, and any other drawer key, default to 5.
                fallback = 5;
            }
        } else if (key.startsWith("pref_drawer_")) {
            fallback = getInt(context, key + DEFAULT_SIZE_SUFFIX);
        } else {
            fallback = 0;
        }
        return prefs(context).getInt(key, fallback);
    }

    public static void setScale(Context context, float scale) {
        // Writes KEY_ICON_SCALE, the same key getIconScale reads.
        prefs(context).edit().putFloat(KEY_ICON_SCALE, scale).commit();
    }

    public static void setSecondaryScale(Context context, float scale) {
        prefs(context).edit().putFloat(KEY_SECONDARY_SCALE, scale).commit();
    }

    public static void setDrawerRows(Context context, int rows) {
        prefs(context).edit().putInt(KEY_DRAWER_ROWS, rows).commit();
    }

    public static void setDrawerColumns(Context context, int columns) {
        prefs(context).edit().putInt(KEY_DRAWER_COLUMNS, columns).commit();
    }

    public static void setDrawerLandscapeRows(Context context, int rows) {
        prefs(context).edit().putInt(KEY_DRAWER_LANDSCAPE_ROWS, rows).commit();
    }

    public static void setDrawerLandscapeColumns(Context context, int columns) {
        prefs(context).edit().putInt(KEY_DRAWER_LANDSCAPE_COLUMNS, columns).commit();
    }

    public static void saveLinkedOption(Context context, String value) {
        prefs(context).edit().putString(KEY_LINKED_OPTION, value).commit();
    }

    public static void saveTransparency(Context context, int transparency) {
        prefs(context).edit().putInt(KEY_TRANSPARENCY, transparency).commit();
    }

    /**
     * 0 alphabetical, 1 newest installs first, 2 oldest first; stored as a String by its list.
     */
    public static int getDrawerSortType(Context context) {
        // The list preference stores a String, hence the parse. With nothing stored it is "0",
        // alphabetical.
        return Integer.parseInt(prefs(context).getString(KEY_DRAWER_SORT_TYPE, "0"));
    }

    public static boolean isPersistentServiceEnabled(Context context) {
        return prefs(context).getBoolean(KEY_PERSISTENT_SERVICE, false);
    }
}
