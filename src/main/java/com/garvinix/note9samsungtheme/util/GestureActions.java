/*
 * Runs the launcher action configured for a gesture. dispatchAction first turns a gesture kind
 * into an action code read from SettingsStore, recording the label key and intent URI for that
 * gesture in two static fields, then a second switch performs the action: expanding notifications,
 * opening settings or the launcher's own screens, starting a stored component or intent URI,
 * locking or toggling edit mode, recents, or search. The remaining static helpers carry out those
 * actions through intents and, for the status bar and recents, through reflection on platform
 * classes.
 */
package com.garvinix.note9samsungtheme.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import com.garvinix.note9samsungtheme.R;
import android.view.WindowManager;
import android.widget.Toast;

import com.s.searchwidget.GoogleSearchWidgetProvider;
import com.garvinix.note9samsungtheme.Launcher;
import com.garvinix.note9samsungtheme.LauncherSetting;
import com.garvinix.note9samsungtheme.Workspace;
import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;

import java.lang.reflect.Method;

public final class GestureActions {
    /**
     * Written by the first switch and read by the second within the same call; kind 9 leaves
     * prefKey unchanged and a disabled double tap leaves both unchanged, so they keep values from
     * an earlier gesture.
     */
    private static String prefKey = null;
    private static String intentUri = null;

    /**
     * Uses the stored settings for the gesture only, with no override action, label or URI.
     */
    public static void dispatchGesture(int kind, Context context, Launcher launcher,
                                       Workspace workspace) {
        dispatchAction(kind, context, launcher, workspace, 0, null, null);
    }

    /**
     * overrideAction and overrideUri are read only for kind 9; overrideLabel replaces the stored
     * label for action 6 whatever the kind.
     */
    public static void dispatchAction(
            int kind,
            Context context,
            Launcher launcher,
            Workspace workspace,
            int overrideAction,
            final String overrideLabel,
            final String overrideUri) {
        // Resolve the gesture kind to the action configured for it
        int action;
        switch (kind) {
            case 3:
                action = SettingsStore.getSwipeUpAction(context);
                prefKey = "pref_guesture_swipe_up_string";
                intentUri = SettingsStore.getGestureShortcutUri(context, "pref_guesture_swipe_up");
                break;
            case 4:
                action = SettingsStore.getSwipeDownAction(context);
                prefKey = "pref_guesture_swipe_down_string";
                intentUri = SettingsStore.getGestureShortcutUri(context, "pref_guesture_swipe_down");
                break;
            case 5:
                action = SettingsStore.getPinchInAction(context);
                prefKey = "pref_guesture_pinch_in_string";
                intentUri = SettingsStore.getGestureShortcutUri(context, "pref_guesture_pinch_in");
                break;
            case 6:
                action = SettingsStore.getPinchOutAction(context);
                prefKey = "pref_guesture_pinch_out_string";
                intentUri = SettingsStore.getGestureShortcutUri(context, "pref_guesture_pinch_out");
                break;
            case 7:
                // A disabled double tap still does something: it becomes action 13, which opens
                // the app drawer.
                if (SettingsStore.isDesktopDoubleTapDisabled(context)) {
                    action = 13;
                } else {
                    action = SettingsStore.getDesktopDoubleTapAction(context);
                    prefKey = "pref_guesture_desktop_double_tap_string";
                    intentUri = SettingsStore.getGestureShortcutUri(context, "pref_guesture_desktop_double_tap");
                }
                break;
            case 8:
                action = SettingsStore.getLongPressMenuAction(context);
                prefKey = "pref_guesture_long_press_menu_button_string";
                intentUri = SettingsStore.getGestureShortcutUri(context, "pref_guesture_long_press_menu_button");
                break;
            case 9:
                action = overrideAction;
                intentUri = overrideUri;
                break;
            case 10:
                action = SettingsStore.getTwoFingersUpAction(context);
                prefKey = "pref_guesture_two_fingers_up_string";
                intentUri = SettingsStore.getGestureShortcutUri(context, "pref_guesture_two_fingers_up");
                break;
            case 11:
                action = SettingsStore.getTwoFingersDownAction(context);
                prefKey = "pref_guesture_two_fingers_down_string";
                intentUri = SettingsStore.getGestureShortcutUri(context, "pref_guesture_two_fingers_down");
                break;
            case 12:
                action = SettingsStore.getTwoFingersRotateCcwAction(context);
                prefKey = "pref_guesture_two_fingers_rotate_ccw_string";
                intentUri = SettingsStore.getGestureShortcutUri(context, "pref_guesture_two_fingers_rotate_ccw");
                break;
            case 13:
                action = SettingsStore.getTwoFingersRotateCwAction(context);
                prefKey = "pref_guesture_two_fingers_rotate_cw_string";
                intentUri = SettingsStore.getGestureShortcutUri(context, "pref_guesture_two_fingers_rotate_cw");
                break;
            // Unknown kinds resolve to action 0, which reaches the default branch below and does
            // nothing.
            default:
                action = 0;
                break;
        }

        switch (action) {
            case 1:
                expandNotifications(launcher);
                return;
            case 2:
                startComponent(context, "com.android.settings", "com.android.settings.Settings");
                return;
            case 3:
                context.startActivity(new Intent(context, LauncherSetting.class));
                return;
            case 4:
                launcher.showAppList(true,
                        com.garvinix.note9samsungtheme.ContentType.Applications,
                        true);
                return;
            case 5:
                workspace.setOverviewMode(true);
                return;
            case 6:
                try {
                    // The label is read under prefKey, the key recorded by the first switch or
                    // left over from an earlier call.
                    String label = overrideLabel == null
                            ? SettingsStore.getGestureString(context, prefKey)
                            : overrideLabel;
                    Intent intent = new Intent();
                    // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Stored as "package;class"
                    String[] parts = splitBySemicolon(label);
                    // For a label "pkg;pkg.Main" the parts are "pkg" and "pkg.Main"; a null label
                    // gives null parts and a label without a semicolon gives one part, and both
                    // failures land in the catch below.
                    intent.setComponent(new ComponentName(parts[0], parts[1]));
                    intent.setAction("android.intent.action.MAIN");
                    context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    return;
                }
            case 7:
                try {
                    // parseUri with no flags turns the stored string back into an Intent; a null
                    // or malformed URI throws and is only printed.
                    context.startActivity(Intent.parseUri(intentUri, 0));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 8:
                workspace.setLocked(true);
                return;
            case 9:
                // Actions 9, 11 and 12 pass launcher on as the Activity and throw if it is null.
                toggleRecentApps(launcher);
                return;
            case 10:
                toggleSetting(launcher);
                return;
            case 11:
                openGoogleSearchWidget(launcher);
                return;
            case 12:
                openWebSearch(launcher);
                return;
            case 13:
                launcher.openAppDrawer();
                return;
            default:
                return;
        }
    }

    /**
     * Tries the search widget's intent first, then the generic web-search action, then shows a
     * short toast if both fail.
     */
    public static void openWebSearch(Activity activity) {
        Intent intent = GoogleSearchWidgetProvider.getSearchIntent(activity);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            try {
                Intent voiceSearch = new Intent("android.speech.action.WEB_SEARCH");
                voiceSearch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(voiceSearch);
            } catch (Exception ex) {
                Toast.makeText(activity, R.string.home_message_search_na, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A null intent does nothing; an exception from startActivity is not caught here.
     */
    public static void openGoogleSearchWidget(Activity activity) {
        Intent intent = GoogleSearchWidgetProvider.getWidgetSearchIntent(activity);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * Tries the JELLY_BEAN panel method first and falls back to the older expand method;
     * updateSystemUi runs after every path, even when both calls fail.
     */
    public static void expandNotifications(Launcher launcher) {
        Object statusBar = launcher.getSystemService("statusbar");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            try {
                launcher.prepareStatusBar();
                Class.forName("android.app.StatusBarManager")
                        .getDeclaredMethod("expandNotificationsPanel")
                        .invoke(statusBar);
            } catch (Exception e) {
                // The fallback sets the same systemUiFlags value of 1008 that StatusBarExpander
                // uses before expanding.
                try {
                    Class<?> statusBarClass = Class.forName("android.app.StatusBarManager");
                    if (statusBar != null) {
                        launcher.systemUiFlags = 1008;
                        statusBarClass.getDeclaredMethod("expand").invoke(statusBar);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            try {
                Class<?> statusBarClass = Class.forName("android.app.StatusBarManager");
                if (statusBar != null) {
                    // Before JELLY_BEAN the window leaves fullscreen first, which sets
                    // systemUiFlags to 1792, and the next line then overwrites it with 1008.
                    setFullscreen(launcher, false);
                    launcher.systemUiFlags = 1008;
                    statusBarClass.getDeclaredMethod("expand").invoke(statusBar);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        launcher.updateSystemUi();
    }

    /**
     * Posts a StatusBarExpander to the decor view's handler, waiting 300 ms when the stored toggle
     * is on and running as soon as possible otherwise.
     */
    public static void expandStatusBarDelayed(Launcher launcher) {
        StatusBarExpander expander = new StatusBarExpander(launcher);
        launcher.getWindow().getDecorView().getHandler().removeCallbacks(expander);
        int delay = SettingsStore.isToggleOn(launcher) ? 300 : 0;
        launcher.getWindow().getDecorView().getHandler().postDelayed(expander, delay);
    }

    /**
     * context must be the Launcher, since it is cast both to Launcher and to Activity; entering
     * fullscreen sets FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS with systemUiFlags 1796, and
     * leaving clears both with 1792.
     */
    public static void setFullscreen(Context context, boolean fullscreen) {
        if (fullscreen) {
            ((Launcher) context).systemUiFlags = 1796;
            // Attributes are read, changed and written back with setAttributes so the window
            // applies the new flags.
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.flags = params.flags | WindowManager.LayoutParams.FLAG_FULLSCREEN;
            ((Activity) context).getWindow().setAttributes(params);
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            return;
        }
        ((Launcher) context).systemUiFlags = 1792;
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.flags = params.flags & ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        ((Activity) context).getWindow().setAttributes(params);
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Launches the named activity as a MAIN intent in a new task; any failure is ignored, so a
     * missing component does nothing.
     */
    public static void startComponent(Context context, String packageName, String className) {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName(packageName, className));
            intent.setAction("android.intent.action.MAIN");
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Maps the strings "0" through "12" to the same numbers and anything else to -1, for example
     * "13" or " 1" gives -1; a null value throws.
     */
    public static int toGestureId(String value) {
        if (value.equals("0")) {
            return 0;
        }
        if (value.equals("1")) {
            return 1;
        }
        if (value.equals("8")) {
            return 8;
        }
        if (value.equals("2")) {
            return 2;
        }
        if (value.equals("3")) {
            return 3;
        }
        if (value.equals("4")) {
            return 4;
        }
        if (value.equals("5")) {
            return 5;
        }
        if (value.equals("6")) {
            return 6;
        }
        if (value.equals("7")) {
            return 7;
        }
        if (value.equals("9")) {
            return 9;
        }
        if (value.equals("10")) {
            return 10;
        }
        if (value.equals("11")) {
            return 11;
        }
        return !value.equals("12") ? -1 : 12;
    }

    /**
     * String.split drops trailing empty parts, so "a;b;" gives two elements, and a value with no
     * semicolon gives a single element.
     */
    public static String[] splitBySemicolon(String value) {
        if (value == null) {
            return null;
        }
        return value.split(";");
    }

    /**
     * Same as splitBySemicolon with "::" as the separator; "a::b" gives "a" and "b", while "a:b"
     * stays one element.
     */
    public static String[] splitByDoubleColon(String value) {
        if (value == null) {
            return null;
        }
        return value.split("::");
    }

    /**
     * Returns the status bar height in pixels, or 0 when any reflective step or resource lookup
     * fails.
     */
    public static int getStatusBarHeight(Context context) {
        try {
            // Read the internal status_bar_height dimension id via reflection
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            // An instance is created and the public status_bar_height field is read from it, its
            // value converted through its string form into a resource id.
            Object dimen = dimenClass.newInstance();
            int resourceId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimen).toString());
            return context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static void toggleRecentApps(Activity activity) {
        // On JELLY_BEAN_MR1 and later an explicit intent to the SystemUI recents activity is used,
        // and a failed start is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Intent intent = new Intent("com.android.systemui.recent.action.TOGGLE_RECENTS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.setComponent(new ComponentName("com.android.systemui",
                    "com.android.systemui.recent.RecentsActivity"));
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
            }
            return;
        }
        // Older releases: call toggleRecentApps on the status bar service through its binder
        try {
            Class<?> serviceManager = Class.forName("android.os.ServiceManager");
            IBinder statusBarBinder = (IBinder)
                    serviceManager.getMethod("getService", String.class).invoke(serviceManager, "statusbar");
            // The binder's interface descriptor names the service interface; asInterface on its
            // first member class wraps the binder, and toggleRecentApps is then called on the
            // result. A null binder or missing class throws and is only printed.
            Class<?> statusBarClass = Class.forName(statusBarBinder.getInterfaceDescriptor());
            Object statusbarService = statusBarClass.getClasses()[0]
                    .getMethod("asInterface", IBinder.class)
                    .invoke(null, statusBarBinder);
            Method toggleRecentApps = statusBarClass.getMethod("toggleRecentApps");
            toggleRecentApps.setAccessible(true);
            toggleRecentApps.invoke(statusbarService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flips the stored toggle and sets the launcher's edit mode to the new value; the same toggle
     * decides the 300 ms delay in expandStatusBarDelayed.
     */
    public static void toggleSetting(Launcher launcher) {
        boolean enabled = SettingsStore.isToggleOn(launcher);
        launcher.setEditMode(!enabled);
        SettingsStore.setToggleOn(launcher, !enabled);
    }

    /**
     * Uses the generic settings action; unlike startComponent, a failure to start it is not caught
     * here.
     */
    public static void openSettings(Launcher launcher) {
        launcher.startActivity(new Intent("android.settings.SETTINGS"));
    }
}
