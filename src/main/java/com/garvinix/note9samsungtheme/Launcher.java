package com.garvinix.note9samsungtheme;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.s.ad.AdAppRecommendActivity;
import com.s.ad.AdIdProvider;
import com.s.ad.BatMobiAdService;
import com.s.ad.DynBatMobiAdService;
import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;
import com.garvinix.note9samsungtheme.theme.store.ThemeTabActivity;
import com.garvinix.note9samsungtheme.theme.store.config.AppPicksConfigService;
import com.garvinix.note9samsungtheme.theme.store.config.ThemeConfigService;
import com.garvinix.note9samsungtheme.util.AnalyticsLogger;
import com.garvinix.note9samsungtheme.util.GestureActions;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * The home screen (the MAIN/HOME activity): the workspace pages and the hotseat that LauncherModel
 * binds from the favorites table through ModelCallbacks, the app drawer over them, the overview
 * (edit mode) panel, and the receivers, handler and runnables that keep them up to date. Each model
 * callback runs through its bind runnable; while the launcher is paused the runnables wait and run
 * on resume.
 */
public class Launcher extends Activity implements ModelCallbacks, View.OnClickListener {
    /** Delay before a click on the overview panel leaves edit mode (DelayedClickListener). */
    static final int EDIT_MODE_DELAY = 300;
    /** Delay between snapping to a page and playing the bounce of the items just put there. */
    static int snapDelay = 500;
    /** The stock messaging, dialer and mail apps, as "package;class;label;" shortcut keys. */
    static final String SMS_KEY = "com.android.mms;com.android.mms.ui.ConversationList;Messaging;";
    static final String PHONE_KEY = "com.android.dialer;com.android.dialer.DialtactsActivity;Phone;";
    static final String MAIL_KEY = "com.google.android.gm;com.google.android.gm.ConversationListActivityGmail;Gmail;";

    /** Time between two auto-advances of the widgets (LauncherHandler what 1). */
    static final long ADVANCE_INTERVAL = 20000;
    /** LauncherHandler codes that re-theme the phone, SMS, mail and theme shortcut icons. */
    static final int[] THEME_MESSAGES = {2013, 2014, 2015, 2016, 2017, 2019, 2020, 2021, 2022, 2023};
    /** Setting code of notifySettingChanged: the unread badges were turned off. */
    static final int SETTING_UNREAD_OFF = 1004;
    /** Setting code of notifySettingChanged: a value on the settings screen changed. */
    static final int SETTING_CHANGED = 1005;
    /**
     * This is also the length of the folder-icon fade in removeFolder.
     */
    static final int ALL_APPS_DURATION = 300;
    /**
     * Milliseconds before bindItemRange snaps to the page of the new items and plays their
     * grow-in.
     */
    static final int NEW_ITEM_DELAY = 500;
    /**
     * After edit mode ends, the orientation is released this many milliseconds later.
     */
    static final long ORIENTATION_UNLOCK_DELAY = 500;
    /**
     * The hotseat grid is HOTSEAT_CELLS columns by one row.
     */
    static final int HOTSEAT_CELLS = 5;
    /**
     * Widget ids are allocated under this host id. A different id would lose the widgets already
     * bound.
     */
    static final int APPWIDGET_HOST_ID = 1024;
    /**
     * onActivityResult handles only these two request codes and passes the others on.
     */
    static final int REQUEST_PICK_APPWIDGET = 9;
    static final int REQUEST_CREATE_APPWIDGET = 5;
    /**
     * The alpha of an overview button while it is pressed (handleTouch).
     */
    static final float PRESSED_ALPHA = 0.6f;
    /**
     * A hint stays 2000 ms, fades over 500 ms, and leaves its parent at 2500 ms.
     */
    static final int HINT_SHOW_TIME = 2000;
    static final int HINT_FADE_TIME = 500;
    /**
     * The cling's dismissed flag lives in this preferences file, so renaming the file shows the
     * cling again.
     */
    static final String PREFS_NAME = "com.garvinix.note9samsungtheme.launcher";
    static final String CLING_WORKSPACE_DISMISSED = "cling.workspace.dismissed";
    static final int CLING_DISMISS_DURATION = 250;
    /**
     * These are the keys of the saved-state bundle that restoreState reads back.
     */
    static final String STATE_CURRENT_PAGE = "launcher.current_page";
    static final String STATE_ALL_APPS = "launcher.all_apps_visible";
    /** The desktop ad slots whose shortcut addDesktopAdIcon puts back. */
    static final String[] AD_SLOTS = {"s_ad_first", "s_ad_second", "s_ad_third"};

    /** The actions of LauncherActionReceiver, but the package-named drawer-ad one. */
    static final String[] RECEIVER_ACTIONS = {
            "com.garvinix.note9samsungtheme.ACTION_DRAWER_ADD_FOLDER_EVENT",
            "com.kk.launcher.ACTION_APPLY_THEME",
            "com.garvinix.note9samsungtheme.ACTION_UNREAD_UPDATE_APP",
            "com.garvinix.note9samsungtheme.ACTION_KK_THEME_ICON_CHANGE",
            "com.garvinix.note9samsungtheme.ACTION_KK_PICKS_ICON_CHANGE",
            "com.garvinix.note9samsungtheme.ACTION_UPDATA_BATMOBIAD",
            "com.garvinix.note9samsungtheme.bat_ad_check_action",
            "com.garvinix.note9samsungtheme.dyn_ad_updata",
            "com.garvinix.note9samsungtheme.dyn_adchange_action",
            "com.garvinix.note9samsungtheme.updata_ad_icon_action",
            "com.garvinix.note9samsungtheme.UPDATE_DESKTOP_ICON",
            "com.garvinix.note9samsungtheme.ACTION_UPDATA_DRAWER_SOFT",
            "com.garvinix.note9samsungtheme.ACTION_ADD_DESKTOP_AD_ICON"};
    /** The ad loads the launcher starts after its first draw; each then keeps itself going. */
    static final String[] AD_START_ACTIONS = {
            "com.garvinix.note9samsungtheme.ACTION_UPDATA_BATMOBIAD",
            "com.garvinix.note9samsungtheme.dyn_ad_updata",
            "com.garvinix.note9samsungtheme.bat_ad_check_action",
            "com.garvinix.note9samsungtheme.ACTION_UPDATA_DRAWER_SOFT"};

    /** The home-screen Workspace of the running launcher; null before it is set up. */
    static Workspace workspace;
    /** Last seen ThemeConfigService/AppPicksConfigService icon switches. */
    static boolean themeIconEnabled;
    static boolean appPicksIconEnabled;
    /** The running launcher, for LoadAds; null when none runs. */
    static LauncherHolder holder;
    /** A setting change told by notifySettingChanged, applied on the next resume; 0 for none. */
    static int pendingSettingChange;

    final LauncherHandler handler = new LauncherHandler(this);
    Runnable checkRunnable;
    Runnable postInitRunnable;
    SharedPreferences sharedPrefs;
    Bundle savedState;
    IconCache iconCache;
    /** The bound widgets that auto-advance, with their provider info. */
    final HashMap<View, AppWidgetProviderInfo> widgetInfoMap = new HashMap<>();
    /** The container of the widget view that LauncherHandler what 3001 removes. */
    ViewGroup widgetContainer;
    AppWidgetHost appWidgetHost;
    /** Extra shortcut keys the icon theme re-renders (LauncherHandler 2019 to 2023), or null. */
    String themeShortcut1;
    String themeShortcut2;
    String themeShortcut3;
    String themeShortcut4;
    String themeShortcut5;
    boolean isScreenOn = true;
    DragLayer contentView;
    /** The panel of the open folder over contentView. */
    View openingFolder;
    View searchBar;
    final DragState dragState = new DragState();
    /** Pending-action flags; [0] goes with the "auto" setting and is cleared with it on screen-off. */
    final boolean[] pendingFlags = new boolean[1];
    AppsCustomizeTabHost allAppsTabHost;
    AppsCustomizePagedView allAppsView;
    AppsCustomizePagedView appsPagedView;
    AppsController appsController;
    /** The running drawer transition; a newer one replaces it. */
    AnimatorSet allAppsAnimator;
    Animation fadeAnimation;
    /**
     * Applied to the decor view by updateSystemUi.
     */
    public int systemUiFlags;

    CellLayout hotseat;
    private LauncherModel model;
    private View overviewPanel;
    private TextView wallpaperButton;
    private LauncherActionReceiver actionReceiver;
    private ScreenStateReceiver screenReceiver;
    /** Bind runnables that came while paused, run on resume (applyPendingUpdate). */
    private final ArrayList<Runnable> pendingBinds = new ArrayList<>();
    /**
     * Starts true, so binds that come before the first onResume wait in pendingBinds.
     */
    private boolean paused = true;
    private boolean visible;
    /** True until the model's first bind pass is over. */
    private boolean loading = true;
    private boolean autoAdvanceRunning;
    private boolean allAppsVisible;
    /** The window left fullscreen for the notification panel and goes back when it has focus. */
    private boolean restoreFullscreen;
    /** The icon theme the shortcut icons were last rendered for; null for the default look. */
    private String appliedThemePackage;
    /**
     * -1 while no widget pick or configure is pending.
     */
    private int pendingAppWidgetId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The desktop shows the wallpaper, with no title bar.
        setTheme(android.R.style.Theme_DeviceDefault_Wallpaper_NoTitleBar);
        // setTheme must come before super.onCreate and setContentView to apply to the window.
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        // Set early so LoadAds finds this launcher.
        holder = new LauncherHolder(this);
        model = LauncherApplication.getInstance().getModel();
        iconCache = model.iconCache;
        sharedPrefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        themeIconEnabled = ThemeConfigService.isIconEnabled(this);
        appPicksIconEnabled = AppPicksConfigService.isIconEnabled(this);
        appWidgetHost = new AppWidgetHost(this, APPWIDGET_HOST_ID);
        fadeAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        readThemeShortcuts();

        setContentView(R.layout.launcher);
        // setupViews sets the static workspace that the draw listener below and the binds use, so
        // it must run first.
        setupViews();
        registerReceivers();

        stampInstall();
        checkRunnable = new RetentionCheckRunnable(this);
        handler.post(checkRunnable);
        postInitRunnable = new Runnable() {
            @Override
            public void run() {
                handler.post(new CleanupWidgetRunnable(Launcher.this));
                for (String action : AD_START_ACTIONS) {
                    // setPackage limits each broadcast to this app's own receivers.
                    sendBroadcast(new Intent(action).setPackage(getPackageName()));
                }
                sendBroadcast(new Intent(getPackageName() + ".UPDATE_DESKTOP_DRAWER_AD.ACTION")
                        .setPackage(getPackageName()));
            }
        };
        workspace.getViewTreeObserver().addOnDrawListener(new FirstDrawListener(this));
        showFirstRunCling();

        // The model gets this launcher as its callbacks before its loader starts. Both calls are
        // last so every view exists when the binds arrive.
        model.initialize(this);
        model.startLoader();
    }

    private void setupViews() {
        contentView = (DragLayer) findViewById(R.id.drag_layer);
        workspace = (Workspace) findViewById(R.id.workspace);
        // At least one page exists before any bind, so the current page can be read right away.
        workspace.ensurePageCount(1);
        hotseat = (CellLayout) findViewById(R.id.hotseat);
        hotseat.setGridSize(HOTSEAT_CELLS, 1);
        searchBar = findViewById(R.id.search_bar);
        searchBar.setOnClickListener(this);
        appsController = new AppsController(searchBar);

        overviewPanel = findViewById(R.id.overview_panel);
        overviewPanel.setOnClickListener(new DelayedClickListener(this));
        workspace.overviewPanel = overviewPanel;
        TouchHapticListener touchListener = new TouchHapticListener(this);
        int[] buttons = {R.id.overview_wallpaper_button, R.id.overview_widgets_button,
                R.id.overview_themes_button, R.id.overview_settings_button};
        for (int id : buttons) {
            View button = findViewById(id);
            button.setOnTouchListener(touchListener);
            button.setOnClickListener(this);
        }
        wallpaperButton = (TextView) findViewById(R.id.overview_wallpaper_button);
        findViewById(R.id.overview_themes_button).setOnLongClickListener(new LongClickDialogListener(this));

        allAppsTabHost = (AppsCustomizeTabHost) findViewById(R.id.apps_customize_pane);
        appsPagedView = allAppsTabHost.pagedView;
        // allAppsView and appsPagedView are the same paged view.
        allAppsView = appsPagedView;
    }

    private void registerReceivers() {
        actionReceiver = new LauncherActionReceiver(this);
        IntentFilter filter = new IntentFilter();
        for (String action : RECEIVER_ACTIONS) {
            filter.addAction(action);
        }
        // This action is named after the package, so it is added here and not kept in
        // RECEIVER_ACTIONS.
        filter.addAction(getPackageName() + ".UPDATE_DESKTOP_DRAWER_AD.ACTION");
        // Theme apps send ACTION_APPLY_THEME, so the receiver takes broadcasts of other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // RECEIVER_EXPORTED exists from API 33. Newer targets must pass an export flag when
            // receiving other apps' broadcasts.
            registerReceiver(actionReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(actionReceiver, filter);
        }
        screenReceiver = new ScreenStateReceiver(this);
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        // Screen-off and user-present are sent only by the system.
        registerReceiver(screenReceiver, screenFilter);
        IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a "package:" data URI. Without this scheme the filter matches
        // none of them.
        packageFilter.addDataScheme("package");
        // The model itself is the receiver and is unregistered in onDestroy.
        registerReceiver(model, packageFilter);
    }

    /**
     * On the first start, stores the "dayOfYear;hourOfDay;label" stamp that RetentionCheckRunnable
     * counts the retention days from.
     */
    private void stampInstall() {
        // Written once: only an empty or missing stamp counts as a first start.
        if (TextUtils.isEmpty(SettingsStore.getRetentionStamp(this))) {
            Calendar now = Calendar.getInstance();
            // For example, day 45 at 13:20 gives "45;13;" followed by the package name.
            SettingsStore.setValue(this, SettingsStore.KEY_RETENTION_STAMP, now.get(Calendar.DAY_OF_YEAR) + ";"
                    + now.get(Calendar.HOUR_OF_DAY) + ";" + getPackageName());
        }
    }

    /**
     * The theme shortcut keys: the browser, camera, contacts, gallery and settings apps of this
     * device, as "package;class;label;".
     */
    private void readThemeShortcuts() {
        themeShortcut1 = shortcutKeyOf(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")));
        themeShortcut2 = shortcutKeyOf(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
        themeShortcut3 = shortcutKeyOf(new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI));
        Intent gallery = new Intent(Intent.ACTION_VIEW);
        gallery.setType("image/*");
        themeShortcut4 = shortcutKeyOf(gallery);
        themeShortcut5 = shortcutKeyOf(new Intent(Settings.ACTION_SETTINGS));
    }

    private String shortcutKeyOf(Intent intent) {
        ResolveInfo info = getPackageManager().resolveActivity(intent, 0);
        // The key is null when no activity handles the intent.
        if (info == null || info.activityInfo == null) {
            return null;
        }
        // For example, "pkg;pkg.Main;Label;", which has the same trailing ';' as SMS_KEY.
        return info.activityInfo.packageName + ";" + info.activityInfo.name + ";"
                + info.loadLabel(getPackageManager()) + ";";
    }

    /**
     * Lays the first-run hint over the desktop until the user taps it away (dismissCling).
     */
    private void showFirstRunCling() {
        // Shown until the flag is stored, after which the cling never returns.
        if (sharedPrefs.getBoolean(CLING_WORKSPACE_DISMISSED, false)) {
            return;
        }
        final Cling cling = new Cling(this);
        // Black at about 80% opacity (0xCC is 204 of 255).
        cling.setBackgroundColor(0xCC000000);
        TextView text = new TextView(this);
        text.setText(R.string.launcher_cling_workspace);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        int padding = getResources().getDimensionPixelSize(R.dimen.launcher_bar_margin) * 4;
        text.setPadding(padding, padding, padding, padding);
        cling.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        cling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissCling(cling, CLING_WORKSPACE_DISMISSED, CLING_DISMISS_DURATION);
            }
        });
        // Added last, so it lies over everything already in contentView.
        contentView.addView(cling, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Fades the cling out; then it goes and prefKey is stored as dismissed (ClingDismissRunnable). */
    void dismissCling(Cling cling, String prefKey, int duration) {
        cling.animate().alpha(0f).setDuration(duration)
                .withEndAction(new ClingDismissRunnable(this, cling, prefKey, null));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The widget host listens only between onStart and onStop.
        appWidgetHost.startListening();
        visible = true;
        // Visibility is one of the conditions of the widget auto-advance.
        updateState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // A pending setting change is acted on once, then cleared below.
        if (pendingSettingChange == SETTING_UNREAD_OFF) {
            updateUnreadApps();
        } else if (pendingSettingChange == SETTING_CHANGED) {
            refreshAllAppsView();
        }
        pendingSettingChange = 0;
        // While the model binds, finishLoading applies the theme itself.
        String theme = SettingsStore.getIconThemePackage(this);
        // TextUtils.equals treats two nulls as equal, so "no theme" compared with "no theme" is no
        // change.
        if (!loading && !TextUtils.equals(theme, appliedThemePackage)) {
            if (theme != null) {
                model.refreshItems();
                appliedThemePackage = theme;
                sendThemeMessages();
            } else {
                restoreDefaults();
            }
        }
        // Binds queued while paused are posted rather than run here, so they run after onResume
        // returns.
        if (!pendingBinds.isEmpty()) {
            handler.post(new LauncherUpdateRunnable(this));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From here on, postRunnable queues binds instead of posting them.
        paused = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        appWidgetHost.stopListening();
        visible = false;
        updateState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The retention check and the widget advance (what 1) are dropped so they do not run
        // against a destroyed launcher.
        handler.removeCallbacks(checkRunnable);
        handler.removeMessages(1);
        unregisterReceiver(actionReceiver);
        unregisterReceiver(screenReceiver);
        unregisterReceiver(model);
        // Posted, so it runs after onDestroy has returned.
        handler.post(new LauncherStaticRunnable());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by restoreState through LauncherResetRunnable once a bind pass ends.
        outState.putInt(STATE_CURRENT_PAGE, workspace.getCurrentPage());
        outState.putBoolean(STATE_ALL_APPS, allAppsVisible);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Home pressed while the drawer shows: it closes.
        if (Intent.ACTION_MAIN.equals(intent.getAction()) && allAppsVisible) {
            workspace.post(new DelayedVisibilityRunnable(this, false));
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the drawer, then an open folder, then edit mode. super is never called, so
        // back never finishes the home activity.
        if (allAppsVisible) {
            showWorkspace(true, null);
        } else if (openingFolder != null && openingFolder.getParent() != null) {
            closeFolder();
        } else if (workspace.state == WorkspaceState.OVERVIEW) {
            exitEditMode();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // startTracking is what makes onKeyLongPress get called for the menu key. Returning
            // true consumes the press.
            event.startTracking();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** A long press of the menu key runs its gesture action (kind 8). */
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            GestureActions.dispatchGesture(8, this, this, workspace);
            return true;
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs once after prepareStatusBar left fullscreen, when focus returns from the
        // notification panel.
        if (hasFocus && restoreFullscreen) {
            restoreFullscreen = false;
            GestureActions.setFullscreen(this, true);
            updateSystemUi();
        }
    }

    /**
     * Taps on the search bar, the overview buttons, the desktop and hotseat shortcuts and the drawer's apps.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (v == searchBar) {
            GestureActions.openWebSearch(this);
        } else if (id == R.id.overview_wallpaper_button) {
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
                    getText(R.string.launcher_overview_wallpaper)));
        } else if (id == R.id.overview_widgets_button) {
            pickAppWidget();
        } else if (id == R.id.overview_themes_button) {
            ThemeTabActivity.start(this);
        } else if (id == R.id.overview_settings_button) {
            startActivity(new Intent(this, LauncherSetting.class));
        } else if (v.getTag() instanceof ItemInfo) {
            try {
                startActivity(((ItemInfo) v.getTag()).intent);
            } catch (ActivityNotFoundException e) {
                showHint(R.string.launcher_activity_not_found);
            }
        }
    }

    LauncherModel getModel() {
        return model;
    }

    @Override
    public void bindItems(ArrayList items) {
        // Every model callback goes through postRunnable, so binds run in arrival order and wait
        // while paused.
        postRunnable(new LauncherListRunnable(this, items));
    }

    @Override
    public void bindPage(ArrayList items, int start, int end, boolean animate) {
        postRunnable(new InsertItemsRunnable(this, items, start, end, animate));
    }

    @Override
    public void bindWidgets(ArrayList widgets, ArrayList list2, ArrayList list3, ArrayList list4) {
        postRunnable(new BindItemsRunnable(this, widgets, list2, list3, list4));
    }

    @Override
    public void bindAppsAdded(ArrayList apps, ArrayList drawerFolders, boolean z) {
        postRunnable(new LauncherAddRunnable(this, apps, drawerFolders, z));
    }

    @Override
    public void bindExtras(HashMap folders) {
        postRunnable(new LauncherMapRunnable(this, folders));
    }

    @Override
    public void setLoading(boolean start) {
        postRunnable(new LauncherBoolRunnable(this, start));
    }

    @Override
    public void finishBinding() {
        postRunnable(new LauncherFinishRunnable(this));
    }

    /** The item left the desktop and hotseat: bindShortcut takes its view away. */
    @Override
    public void removeItem(WorkspaceItem item) {
        postRunnable(new ShortcutBindRunnable(this, item));
    }

    @Override
    public void updateItems(ArrayList items) {
        for (Object item : items) {
            // Only WorkspaceItem entries are re-bound; other items in the list are ignored.
            if (item instanceof WorkspaceItem) {
                postRunnable(new ShortcutUpdateRunnable(this, (WorkspaceItem) item));
            }
        }
    }

    /**
     * A new bind pass: in turn with the binds, the pages and the hotseat are emptied.
     */
    @Override
    public void startBinding() {
        postRunnable(new Runnable() {
            @Override
            public void run() {
                // Posted like the binds, so the emptying happens before the binds that follow it
                // in the queue.
                workspace.removeAllPagesContent();
                hotseat.removeAllViews();
                // With no widgets left, updateState stops the auto-advance.
                widgetInfoMap.clear();
                updateState();
            }
        });
    }

    @Override
    public void removeItems(ArrayList items) {
        for (Object o : items) {
            ItemInfo item = (ItemInfo) o;
            View view = findItemView(item.id);
            if (view == null) {
                // Items with no view on the desktop or hotseat are skipped.
                continue;
            }
            if (item instanceof WorkspaceItem && ((WorkspaceItem) item).appWidgetId != -1) {
                // The widget view goes through LauncherHandler (what 3001), then its cells are
                // free again; its id is freed.
                widgetContainer = (ViewGroup) view.getParent();
                // arg1 is the view's index in its container, which is never negative.
                handler.obtainMessage(3001, widgetContainer.indexOfChild(view), 0).sendToTarget();
                // Taken before the removal, while the view is still attached.
                final CellLayout layout = (CellLayout) widgetContainer.getParent();
                // Posted to the same handler after the 3001 message, so the cells are freed only
                // after the view is gone.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        layout.invalidateCells();
                    }
                });
                widgetInfoMap.remove(view);
                updateState();
                // The widget id is deleted off the main thread.
                new AppWidgetDeleteThread(this, "deleteAppWidgetId", ((WorkspaceItem) item).appWidgetId).start();
            } else {
                removeItemView(view);
            }
        }
    }

    /** Takes away the desktop and hotseat shortcuts that start the activity of any given item. */
    @Override
    public void removeItemsOf(ArrayList items) {
        for (Object o : items) {
            Intent intent = ((ItemInfo) o).intent;
            // An item without a component matches no shortcut.
            ComponentName component = intent != null ? intent.getComponent() : null;
            // getItemViews returns a list of its own, so views can be removed while it is walked.
            for (View view : getItemViews()) {
                Object tag = view.getTag();
                // Only shortcuts are matched; folders and widgets that start the same activity
                // stay.
                if (component != null && tag instanceof ShortcutItem && ((ShortcutItem) tag).intent != null
                        && component.equals(((ShortcutItem) tag).intent.getComponent())) {
                    removeItemView(view);
                }
            }
        }
    }

    @Override
    public boolean isShortcutVisible(ShortcutItem item) {
        return findItemView(item.id) != null;
    }

    @Override
    public void setCurrentPage(int page) {
        workspace.snapToPage(page);
    }

    @Override
    public int getCurrentPage() {
        return workspace.getCurrentPage();
    }

    /** Runs the runnable on the next loop turn, or keeps it for onResume while paused. */
    @Override
    public void postRunnable(Runnable runnable) {
        if (paused) {
            // The queue keeps arrival order, and applyPendingUpdate runs it in that order.
            pendingBinds.add(runnable);
        } else {
            handler.post(runnable);
        }
    }

    @Override
    public boolean isAllAppsVisible() {
        return allAppsVisible;
    }

    /** The hotseat's items (or any list of desktop and hotseat items). */
    void bindItemList(ArrayList items) {
        for (Object item : items) {
            bindItem((ItemInfo) item);
        }
    }

    /**
     * Puts items[start..end) on their desktop page or the hotseat. With animate, they grow in
     * after the workspace snapped to the page of the last of them.
     */
    void bindItemRange(ArrayList items, int start, int end, boolean animate) {
        ArrayList<Animator> bounces = new ArrayList<>();
        int page = workspace.getCurrentPage();
        // end is exclusive: items[start] up to items[end - 1].
        for (int i = start; i < end; i++) {
            ItemInfo item = (ItemInfo) items.get(i);
            View view = bindItem(item);
            if (animate && view != null) {
                view.setScaleX(0f);
                view.setScaleY(0f);
                bounces.add(ObjectAnimator.ofPropertyValuesHolder(view,
                        PropertyValuesHolder.ofFloat("scaleX", 1f), PropertyValuesHolder.ofFloat("scaleY", 1f)));
                if (item.container == LauncherSettings.Favorites.CONTAINER_DESKTOP) {
                    // The page followed is that of the last animated desktop item. Hotseat items
                    // leave the page as it is.
                    page = (int) item.screen;
                }
            }
        }
        if (!bounces.isEmpty()) {
            // For example, after NEW_ITEM_DELAY (500 ms) the workspace snaps to the page, then all
            // the bounces play together.
            workspace.postDelayed(new DelayedPageRunnable(this, page,
                    new AnimatorPlayRunnable(this, new AnimatorSet(), bounces)), NEW_ITEM_DELAY);
        }
    }

    /**
     * The folders by id, with their contents: the icons of shown folders are made again from
     * these; a shown folder that holds nothing goes, with its row (removeFolder).
     */
    void bindItemMap(HashMap folders) {
        for (Object o : folders.values()) {
            FolderInfo folder = (FolderInfo) o;
            View icon = findItemView(folder.id);
            // Only shown folders are touched: an empty one is removed and any other is re-bound.
            // Folders not on screen are left alone.
            if (icon instanceof FolderIcon && folder.contents.isEmpty()) {
                removeFolder((FolderIcon) icon);
            } else if (icon != null) {
                bindShortcut(folder);
            }
        }
    }

    /** The widget items (and any other items of the lists). */
    void bindItemLists(ArrayList list1, ArrayList list2, ArrayList list3, ArrayList list4) {
        bindItemList(list1);
        bindItemList(list2);
        bindItemList(list3);
        bindItemList(list4);
    }

    /** The drawer's apps or folders changed: it is built again. */
    void bindAddedItems(ArrayList apps, ArrayList drawerFolders, boolean z) {
        // The whole drawer is rebuilt, whatever the arguments hold.
        refreshAllAppsView();
    }

    /** One item changed: its view is made again where it now sits, or goes when it left. */
    void bindShortcut(WorkspaceItem item) {
        View old = findItemView(item.id);
        if (old != null) {
            // The old view goes first so the item never shows twice. An item moved into a folder
            // or the drawer only disappears.
            removeItemView(old);
        }
        if (item.container == LauncherSettings.Favorites.CONTAINER_DESKTOP
                || item.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT) {
            bindItem(item);
        }
    }

    void onLoadingChanged(boolean loading) {
        // onResume reads this flag to leave theme changes to finishLoading while a bind pass runs.
        this.loading = loading;
    }

    /**
     * The bind pass is over: the saved page and drawer come back, the state is applied to the
     * pages, and the icon theme renders the shortcuts.
     */
    void finishLoading() {
        if (savedState != null) {
            // Posted, so the saved page and drawer come back after this pass has put the pages in
            // place.
            handler.post(new LauncherResetRunnable(this));
        }
        workspace.post(new WorkspaceRefreshRunnable(this));
        // Recorded here, so the next onResume sees no change and does not re-theme again.
        appliedThemePackage = SettingsStore.getIconThemePackage(this);
        if (appliedThemePackage != null) {
            sendThemeMessages();
        }
        updateState();
    }

    void applyPendingUpdate() {
        // The list is copied and cleared first, so a bind that queues another bind does not change
        // the list being walked, and no bind runs twice.
        ArrayList<Runnable> binds = new ArrayList<>(pendingBinds);
        pendingBinds.clear();
        for (Runnable bind : binds) {
            bind.run();
        }
    }

    void restoreState(Bundle state) {
        if (state == null) {
            return;
        }
        int page = state.getInt(STATE_CURRENT_PAGE, -1);
        // -1 means no page was saved.
        if (page >= 0) {
            workspace.snapToPage(page);
        }
        if (state.getBoolean(STATE_ALL_APPS, false)) {
            showAppList(false, ContentType.Applications, false);
        }
    }

    void afterRestoreState() {
        // The saved state is restored only once.
        savedState = null;
    }

    /**
     * Makes the item's view (shortcut, folder or widget) and puts it in its cells. Returns the view,
     * or null when the item has none or does not fit.
     */
    View bindItem(ItemInfo item) {
        View view;
        if (item instanceof FolderInfo) {
            view = new FolderIcon(this, (FolderInfo) item, iconCache);
        } else if (item instanceof ShortcutItem) {
            BubbleTextView icon = new BubbleTextView(this);
            icon.applyFromShortcutItem((ShortcutItem) item, iconCache);
            icon.setOnClickListener(this);
            view = icon;
        } else if (item instanceof WorkspaceItem && ((WorkspaceItem) item).appWidgetId != -1) {
            view = createAppWidgetView((WorkspaceItem) item);
        } else {
            view = null;
        }
        if (view == null) {
            return null;
        }
        boolean added;
        if (item.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT) {
            added = hotseat.addViewToCellLayout(view, item.cellX, item.cellY, item.spanX, item.spanY);
        } else if (item.container == LauncherSettings.Favorites.CONTAINER_DESKTOP) {
            added = workspace.addInScreen(view, item.screen, item.cellX, item.cellY, item.spanX, item.spanY);
        } else {
            added = false;
        }
        if (!added) {
            return null;
        }
        if (view instanceof AppWidgetHostView) {
            AppWidgetProviderInfo info = ((AppWidgetHostView) view).getAppWidgetInfo();
            // Only widgets with an auto-advance view join the map, which may start the advance.
            if (info.autoAdvanceViewId != -1) {
                widgetInfoMap.put(view, info);
                updateState();
            }
        }
        return view;
    }

    /** The widget's host view, or null (and its id freed) when its provider is gone. */
    private View createAppWidgetView(WorkspaceItem item) {
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(this).getAppWidgetInfo(item.appWidgetId);
        if (info == null) {
            // The provider is gone, so the id is deleted off the main thread and the item shows
            // nothing.
            new AppWidgetDeleteThread(this, "deleteAppWidgetId", item.appWidgetId).start();
            return null;
        }
        AppWidgetHostView view = appWidgetHost.createView(this, item.appWidgetId, info);
        // The tag lets findItemView and removeItems find the widget by its row id.
        view.setTag(item);
        return view;
    }

    /** The icon containers: each desktop page's and the hotseat's. */
    ArrayList<ViewGroup> getItemContainers() {
        ArrayList<ViewGroup> containers = new ArrayList<>();
        for (int i = 0; i < workspace.getPageCount(); i++) {
            containers.add(workspace.getPageAt(i).getShortcutsContainer());
        }
        // The hotseat container comes after all the pages.
        containers.add(hotseat.getShortcutsContainer());
        return containers;
    }

    /** Every view of the desktop pages and the hotseat, in a list of its own. */
    private ArrayList<View> getItemViews() {
        ArrayList<View> views = new ArrayList<>();
        for (ViewGroup container : getItemContainers()) {
            for (int i = 0; i < container.getChildCount(); i++) {
                views.add(container.getChildAt(i));
            }
        }
        return views;
    }

    /** The desktop or hotseat view of the item with this id, or null. */
    View findItemView(long id) {
        for (View child : getItemViews()) {
            // The first view whose tag has this row id is returned.
            if (child.getTag() instanceof ItemInfo && ((ItemInfo) child.getTag()).id == id) {
                return child;
            }
        }
        return null;
    }

    private void removeItemView(View view) {
        ((ViewGroup) view.getParent().getParent()).removeView(view);
        // The auto-advance state is recomputed only when a tracked widget leaves.
        if (widgetInfoMap.remove(view) != null) {
            updateState();
        }
    }

    /**
     * Opens the drawer: it fades in over the content view (AllAppsRunnable starts the animator once
     * the drawer is laid out).
     */
    public void showAppList(boolean animated, ContentType type, boolean resetPage) {
        // Does nothing when the drawer already shows.
        if (!setAllAppsVisible(true)) {
            return;
        }
        if (resetPage) {
            allAppsTabHost.resetContent();
        }
        if (!animated) {
            // Without animation, the content view turns invisible and the drawer visible at once.
            updateViewVisibility(this, contentView, false, false);
            updateViewVisibility(this, allAppsTabHost, false, false);
            allAppsTabHost.bringToFront();
            appsController.setShown(false);
            return;
        }
        AnimatorSet set = new AnimatorSet();
        // Kept so that setAllAppsVisible can cancel it when the drawer is toggled again.
        allAppsAnimator = set;
        ValueAnimator fade = ValueAnimator.ofFloat(0f, 1f);
        fade.setDuration(ALL_APPS_DURATION);
        fade.addUpdateListener(new AlphaUpdateListener(this, contentView, allAppsTabHost));
        set.play(fade);
        set.addListener(new ShowAllAppsAnimatorListener(this, allAppsTabHost, contentView, animated));
        Runnable start = new AllAppsRunnable(this, set, allAppsTabHost, 1f, contentView, animated);
        // Until the drawer has been measured, the animation waits for its first layout; otherwise
        // it starts on the next loop turn.
        if (allAppsTabHost.getMeasuredWidth() == 0) {
            allAppsTabHost.getViewTreeObserver().addOnGlobalLayoutListener(
                    new GlobalLayoutRunnableListener(this, start, allAppsTabHost));
            allAppsTabHost.requestLayout();
        } else {
            allAppsTabHost.post(start);
        }
    }

    /**
     * Opens the drawer with a view animation: it is revealed while the content view fades out
     * (ViewAnimationListener).
     */
    public void openAppDrawer() {
        if (!setAllAppsVisible(true)) {
            return;
        }
        Animation reveal = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        reveal.setAnimationListener(new ViewAnimationListener(this));
        allAppsTabHost.setAlpha(1f);
        allAppsTabHost.setVisibility(View.VISIBLE);
        allAppsTabHost.bringToFront();
        appsController.setShown(false);
        allAppsTabHost.startAnimation(reveal);
    }

    /**
     * Back to the workspace from the drawer: the drawer fades out as the content view comes back
     * (HideAnimatorListener ends it and runs onComplete).
     */
    void showWorkspace(boolean animated, Runnable onComplete) {
        if (!setAllAppsVisible(false)) {
            // onComplete runs even when the workspace already shows.
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        contentView.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        allAppsAnimator = set;
        ValueAnimator fade = ValueAnimator.ofFloat(0f, 1f);
        // Without animation, the animator still runs with duration 0, so HideAnimatorListener
        // still finishes the state and runs onComplete.
        fade.setDuration(animated ? ALL_APPS_DURATION : 0);
        fade.addUpdateListener(new CrossfadeUpdateListener(this, allAppsTabHost, contentView));
        set.play(fade);
        set.addListener(new HideAnimatorListener(this, allAppsTabHost, animated, contentView, onComplete));
        set.start();
    }

    /**
     * Closes the drawer with a view animation: the content view comes back and the drawer fades
     * (ShowAnimationListener).
     */
    void closeAllApps() {
        if (!setAllAppsVisible(false)) {
            return;
        }
        Animation back = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        back.setAnimationListener(new ShowAnimationListener(this));
        contentView.setAlpha(1f);
        contentView.setVisibility(View.VISIBLE);
        appsController.setShown(true);
        contentView.startAnimation(back);
    }

    /** Marks the drawer shown or hidden and stops its running transition; false when it already was. */
    private boolean setAllAppsVisible(boolean shown) {
        // With no change, the running transition is left as it is.
        if (allAppsVisible == shown) {
            return false;
        }
        allAppsVisible = shown;
        if (allAppsAnimator != null) {
            allAppsAnimator.cancel();
            allAppsAnimator = null;
        }
        return true;
    }

    /** The drawer is built again (AppsCustomizePagedView, through PageRefreshRunnable). */
    void refreshAllAppsView() {
        allAppsView.onAppsChanged();
    }

    /** Before the drawer fades in: it starts transparent. */
    static void prepareAllApps(AppsCustomizeTabHost tabHost) {
        tabHost.setAlpha(0f);
    }

    /** A transition starts for v: it shows, on a hardware layer while it animates. */
    static void setViewVisibility(Launcher l, View v, boolean animate) {
        if (animate) {
            v.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        v.setVisibility(View.VISIBLE);
    }

    /**
     * A transition ended for v: the drawer shows unless going back to the workspace, the content
     * view shows only then; both are opaque again.
     */
    static void updateViewVisibility(Launcher l, View v, boolean animated, boolean toWorkspace) {
        if (animated) {
            v.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        v.setAlpha(1f);
        boolean isDrawer = v instanceof AppsCustomizeTabHost;
        // The drawer shows unless going to the workspace; the content view shows only when going
        // to it. A hidden drawer is GONE and a hidden content view is INVISIBLE.
        if (isDrawer != toWorkspace) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(isDrawer ? View.GONE : View.INVISIBLE);
        }
        if (toWorkspace && !isDrawer) {
            l.appsController.setShown(true);
        }
    }

    /**
     * One frame of a drawer transition at the given progress: the drawer is that opaque, the
     * content view the rest.
     */
    static void setFadeAlpha(View v, float progress) {
        // For example, at progress 0.25 the drawer has alpha 0.25 and the content view 0.75.
        v.setAlpha(v instanceof AppsCustomizeTabHost ? progress : 1f - progress);
    }

    /** Closes the open folder (FolderIcon.close, then FolderAnimatorListener). */
    void closeFolder() {
        // Only a folder panel still attached is closed.
        if (openingFolder != null && openingFolder.getParent() != null) {
            ((FolderIcon) openingFolder.getTag()).close();
        }
    }

    /** Fades the folder icon out; then it goes and its rows are deleted (FolderRemoveListener). */
    void removeFolder(FolderIcon icon) {
        ObjectAnimator fade = ObjectAnimator.ofFloat(icon, "alpha", 1f, 0f);
        fade.setDuration(ALL_APPS_DURATION);
        fade.addListener(new FolderRemoveListener(this, icon, icon.info));
        fade.start();
    }

    /**
     * Enters edit mode (the overview panel, with the wallpaper's preview on its button) or leaves
     * it. A locked desktop does not enter it.
     */
    public void setEditMode(boolean on) {
        if (!on) {
            exitEditMode();
            return;
        }
        if (workspace.isLocked()) {
            showHint(R.string.launcher_desktop_locked);
            return;
        }
        // The orientation stays fixed during edit mode. exitEditMode releases it
        // ORIENTATION_UNLOCK_DELAY later.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        workspace.setOverviewMode(true);
        loadWallpaperPreview();
    }

    void exitEditMode() {
        workspace.setOverviewMode(false);
        unlockScreenOrientation(false);
    }

    void unlockScreenOrientation(boolean immediate) {
        if (immediate) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            handler.postDelayed(new OrientationUnlockRunnable(this), ORIENTATION_UNLOCK_DELAY);
        }
    }

    /** Reads the wallpaper off the main thread and hands it to setPreviewBitmap (what 3001). */
    private void loadWallpaperPreview() {
        new Thread("wallpaperPreview") {
            @Override
            public void run() {
                Drawable wallpaper;
                try {
                    // peekDrawable can throw SecurityException without the needed permission; the
                    // button then shows no preview.
                    wallpaper = WallpaperManager.getInstance(Launcher.this).peekDrawable();
                } catch (SecurityException e) {
                    wallpaper = null;
                }
                // Scaled to the icon size here, off the main thread.
                Bitmap preview = wallpaper != null ? IntentResolver.createIconBitmap(wallpaper, Launcher.this) : null;
                // arg1 is -1 here, while the widget removal passes a child index, which is never
                // negative.
                handler.obtainMessage(3001, -1, 0, preview).sendToTarget();
            }
        }.start();
    }

    /** Shows the wallpaper preview on the overview panel's wallpaper button. */
    void setPreviewBitmap(Bitmap bitmap) {
        // With a null bitmap, the button keeps its current drawable.
        if (bitmap != null) {
            wallpaperButton.setCompoundDrawablesWithIntrinsicBounds(null,
                    new BitmapDrawable(getResources(), bitmap), null, null);
        }
    }

    /** Shows a short message over the desktop, which fades out and goes. */
    void showHint(int resId) {
        TextView hint = new TextView(this);
        hint.setText(resId);
        hint.setTextColor(Color.WHITE);
        hint.setBackgroundColor(getResources().getColor(R.color.launcher_hint_background));
        int padding = getResources().getDimensionPixelSize(R.dimen.launcher_bar_margin);
        hint.setPadding(padding * 2, padding, padding * 2, padding);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.launcher_hint_margin);
        contentView.addView(hint, lp);
        ObjectAnimator fade = ObjectAnimator.ofFloat(hint, "alpha", 1f, 0f);
        fade.setStartDelay(HINT_SHOW_TIME);
        fade.setDuration(HINT_FADE_TIME);
        fade.addListener(new HideOnAnimationEnd(this, hint));
        fade.start();
        // Removed at HINT_SHOW_TIME + HINT_FADE_TIME = 2500 ms, when the fade ends.
        contentView.postDelayed(new ViewRemoveRunnable(this, contentView, hint), HINT_SHOW_TIME + HINT_FADE_TIME);
    }

    /** Opens the system's widget list; the chosen widget goes on the current page. */
    void pickAppWidget() {
        // The id is allocated before the pick and freed again if the pick is cancelled.
        pendingAppWidgetId = appWidgetHost.allocateAppWidgetId();
        Intent pick = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);
        pick.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, pendingAppWidgetId);
        startActivityForResult(pick, REQUEST_PICK_APPWIDGET);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_APPWIDGET && requestCode != REQUEST_CREATE_APPWIDGET) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        int appWidgetId = data != null
                ? data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, pendingAppWidgetId) : pendingAppWidgetId;
        pendingAppWidgetId = -1;
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId);
        if (resultCode != RESULT_OK || info == null) {
            // Cancelled, or no provider for the id: the id is freed and nothing is added.
            new AppWidgetDeleteThread(this, "deleteAppWidgetId", appWidgetId).start();
            return;
        }
        // A widget with a configure activity goes through it first; the REQUEST_CREATE_APPWIDGET
        // result then adds it.
        if (requestCode == REQUEST_PICK_APPWIDGET && info.configure != null) {
            // Kept as the fallback id for the configure result.
            pendingAppWidgetId = appWidgetId;
            Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
            configure.setComponent(info.configure);
            configure.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            startActivityForResult(configure, REQUEST_CREATE_APPWIDGET);
            return;
        }
        addAppWidget(appWidgetId, info);
    }

    /** Writes the widget's row at the first free cells of the current page that fit it, and shows it. */
    private void addAppWidget(int appWidgetId, AppWidgetProviderInfo info) {
        int page = workspace.getCurrentPage();
        CellLayout layout = workspace.getPageAt(page);
        int spanX = spanFor(info.minWidth, layout.cellWidth, layout.countX);
        int spanY = spanFor(info.minHeight, layout.cellHeight, layout.countY);
        int[] cell = new int[2];
        // No free area of that size on the current page: the id is freed.
        if (!layout.findCellForSpan(cell, spanX, spanY)) {
            new AppWidgetDeleteThread(this, "deleteAppWidgetId", appWidgetId).start();
            return;
        }
        WorkspaceItem item = new WorkspaceItem();
        item.itemType = LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET;
        item.appWidgetId = appWidgetId;
        item.spanX = spanX;
        item.spanY = spanY;
        LauncherModel.addItemToDatabase(this, item, LauncherSettings.Favorites.CONTAINER_DESKTOP, page, cell[0], cell[1]);
        bindItem(item);
    }

    private static int spanFor(int size, int cellSize, int cells) {
        if (cellSize <= 0) {
            return 1;
        }
        // Ceiling division clamped to [1, cells]. For example, minWidth 180 with 80 px cells gives
        // (180 + 79) / 80 = 3.
        return Math.max(1, Math.min(cells, (size + cellSize - 1) / cellSize));
    }

    /**
     * When there are ads, puts back the desktop ad slots that have no shortcut: each gets a
     * shortcut row at the first free cell of the current page, grows in there, and the ad refresh
     * fills it.
     */
    void addDesktopAdIcon() throws URISyntaxException {
        // Nothing happens when neither ad list has entries.
        if (DynBatMobiAdService.loadAdList(this).isEmpty() && AdAppRecommendActivity.loadAdList(this).isEmpty()) {
            return;
        }
        ArrayList<ItemInfo> added = new ArrayList<>();
        int page = workspace.getCurrentPage();
        CellLayout layout = workspace.getPageAt(page);
        int[] cell = new int[2];
        for (String slot : AD_SLOTS) {
            Intent intent = Intent.parseUri(getPackageName() + "://" + slot + "/", 0);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Looked up by the intent's toUri(0) string, the same form ItemInfo.onAddToDatabase
            // writes.
            Cursor c = getContentResolver().query(SettingsProvider.CONTENT_URI, null,
                    "intent = ?", new String[]{intent.toUri(0)}, null);
            boolean present = c != null && c.getCount() > 0;
            if (c != null) {
                c.close();
            }
            // A slot that already has a row is skipped, as is one with no free cell on the current
            // page.
            if (present || !layout.findCellForSpan(cell, 1, 1)) {
                continue;
            }
            ShortcutItem item = new ShortcutItem();
            item.intent = intent;
            item.title = "";
            item.setIcon(iconCache.getDefaultIcon());
            LauncherModel.addItemToDatabase(this, item, LauncherSettings.Favorites.CONTAINER_DESKTOP, page, cell[0], cell[1]);
            added.add(item);
            // Only the newest item is bound, and it grows in.
            bindItemRange(added, added.size() - 1, added.size(), true);
        }
        if (!added.isEmpty()) {
            // One ad refresh runs after all the slots are added.
            LauncherModel.refreshDesktopAds(this);
        }
    }

    /**
     * Starts the widgets' auto-advance (LauncherHandler what 1) while the screen is on, the
     * launcher shows and some widget advances; stops it otherwise.
     */
    void updateState() {
        boolean run = isScreenOn && visible && !widgetInfoMap.isEmpty();
        // Only a change restarts the timer, so repeated calls do not push the next advance back.
        if (run != autoAdvanceRunning) {
            autoAdvanceRunning = run;
            // Removed first, so at most one advance message is pending.
            handler.removeMessages(1);
            if (run) {
                handler.sendEmptyMessageDelayed(1, ADVANCE_INTERVAL);
            }
        }
    }

    /** After one advance round: the next one comes ADVANCE_INTERVAL later while it still runs. */
    static void refreshAdvanceables(Launcher l) {
        l.handler.removeMessages(1);
        if (l.autoAdvanceRunning) {
            l.handler.sendEmptyMessageDelayed(1, ADVANCE_INTERVAL);
        }
    }

    /** Asks LauncherHandler to re-theme the phone, SMS, mail and theme shortcut icons. */
    void sendThemeMessages() {
        int iconSize = IntentResolver.getIconSize(this);
        for (int what : THEME_MESSAGES) {
            // arg1 carries the icon size to each theme message.
            handler.obtainMessage(what, iconSize, 0).sendToTarget();
        }
    }

    /** Re-renders, in every icon container, the shortcuts that start the key's activity. */
    static void applyShortcutTheme(Launcher l, String key, int iconSize) {
        for (ViewGroup container : l.getItemContainers()) {
            l.handler.post(new ShortcutIconUpdateRunnable(l, key, container, iconSize));
        }
    }

    /** Re-renders the theme store ("THEME") or App Picks ("APPS") shortcuts in every container. */
    void refreshSpecialIcons(boolean enabled, String type) {
        for (ViewGroup container : getItemContainers()) {
            handler.post(new IconRefreshRunnable(this, container, type, enabled));
        }
    }

    static boolean isThemeComponent(ComponentName cn) {
        return cn != null && ThemeTabActivity.class.getName().equals(cn.getClassName());
    }

    static boolean isAppPicksComponent(ComponentName cn) {
        return cn != null && AdAppRecommendActivity.class.getName().equals(cn.getClassName());
    }

    /** The icon theme was turned off: every shortcut shows its plain icon again (refreshItems). */
    void restoreDefaults() {
        appliedThemePackage = null;
        model.refreshItems();
    }

    /**
     * Shows the drawer's icons again with their current state. No unread counts are kept, so the
     * desktop and hotseat icons, themed and masked as their runnables drew them, stay.
     */
    void updateUnreadApps() {
        allAppsView.onAppsChanged();
    }

    /** Tells the launcher that a setting changed; it acts on the code when it resumes. */
    static void notifySettingChanged(Context context, int code) {
        // Only the last code is kept until the next resume.
        pendingSettingChange = code;
    }

    /** A touch on an overview button: it dims while pressed. */
    static void handleTouch(Launcher l, View v, MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            v.setAlpha(PRESSED_ALPHA);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            v.setAlpha(1f);
        }
    }

    /**
     * Before the notification panel opens: a fullscreen window leaves fullscreen so the status bar
     * can come, the panel is expanded once it is there, and fullscreen comes back with the focus.
     */
    public void prepareStatusBar() {
        // Only a fullscreen window leaves fullscreen; otherwise nothing changes.
        if ((getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
            restoreFullscreen = true;
            GestureActions.setFullscreen(this, false);
            updateSystemUi();
            GestureActions.expandStatusBarDelayed(this);
        }
    }

    public void updateSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(systemUiFlags);
    }

    /** Loads ads for the screen that asks (placement), through the running launcher. */
    public static void LoadAds(String placement) {
        AnalyticsLogger.logEvent("Ads", "LoadAds", placement);
        // Nothing loads when no launcher runs.
        if (holder != null && AdAppRecommendActivity.shouldLoadAds(holder.launcher)) {
            BatMobiAdService.loadAds(holder.launcher, AdIdProvider.getId(holder.launcher));
        }
    }

    /** Drops the statics that still point at a destroyed launcher. */
    static void resetStatics() {
        // The workspace's context is the launcher activity that created it.
        if (workspace != null && ((Activity) workspace.getContext()).isDestroyed()) {
            workspace = null;
        }
        if (holder != null && holder.launcher.isDestroyed()) {
            holder = null;
        }
    }
}
