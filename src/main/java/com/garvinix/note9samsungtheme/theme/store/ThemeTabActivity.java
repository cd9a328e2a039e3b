package com.garvinix.note9samsungtheme.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;

import com.garvinix.note9samsungtheme.R;
import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;
import com.garvinix.note9samsungtheme.theme.store.config.ThemeConfigService;
import com.garvinix.note9samsungtheme.theme.store.model.ThemeInfo;
import com.garvinix.note9samsungtheme.util.AnalyticsLogger;
import com.garvinix.note9samsungtheme.util.AppInstallHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The theme store: two tabs over one theme grid, the online themes of the store config (tab 0)
 * and the installed themes in compact rows (tab 1). The grid is built again whenever a theme
 * package is added, removed or replaced.
 */
public class ThemeTabActivity extends Activity {
    /**
     * Theme intents whose installed packages the installed tab lists, as the icon theme picker does.
     */
    private static final String[] THEME_ACTIONS = new String[]{
            "com.gau.go.launcherex.theme",
            "org.adw.launcher.THEMES",
            "com.garvinix.note9samsungtheme.themes"
    };

    /**
     * Set in onCreate, before the grid's adapter inflates any row.
     */
    static boolean isTablet;
    private int currentTab;
    private GridView themeGrid;
    private View firstTab;
    private View secondTab;
    private ThemePreviewAdapter adapter;
    private PackageChangeReceiver packageReceiver;

    /**
     * Starts the store from any context and logs the launch to analytics.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ThemeTabActivity.class);
        // A context that is not an Activity (the application) can only start it in a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        AnalyticsLogger.logEvent("StartActivity", "ThemeTabActivity", "label");
    }

    /**
     * Called by PackageChangeReceiver: lists the shown tab's themes again.
     */
    static void onThemePackageChanged(ThemeTabActivity activity) {
        // The list and adapter are rebuilt for the tab already shown, so a package change never
        // switches tabs.
        activity.selectTab(activity.currentTab);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This uses the smallest width, which does not change with rotation. 600dp is the usual
        // tablet threshold.
        isTablet = getResources().getConfiguration().smallestScreenWidthDp >= 600;
        setContentView(R.layout.theme_store_tabs);
        themeGrid = (GridView) findViewById(R.id.theme_grid);
        themeGrid.setOnItemClickListener(new ThemeRowClickListener(this));
        firstTab = findViewById(R.id.theme_tab_online);
        firstTab.setOnClickListener(new FirstTabClickListener(this));
        secondTab = findViewById(R.id.theme_tab_installed);
        secondTab.setOnClickListener(new SecondTabClickListener(this));

        // The receiver reads getDataString(), which only package broadcasts with the "package"
        // scheme carry.
        packageReceiver = new PackageChangeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addDataScheme("package");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(packageReceiver, filter);

        selectTab(0);
    }

    /**
     * Shows tab 0 (online) or 1 (installed): marks its header and gives the grid a new adapter
     * over that tab's themes.
     */
    void selectTab(int tab) {
        currentTab = tab;
        firstTab.setSelected(tab == 0);
        secondTab.setSelected(tab == 1);
        // Each call builds a fresh list, which markStates then tags against the current applied
        // theme.
        List<ThemeInfo> themes = tab == 0 ? ThemeConfigService.loadThemes(this) : loadInstalledThemes();
        markStates(themes);
        // The old adapter is released only after the grid holds the new one, so the grid never
        // shows a released adapter.
        ThemePreviewAdapter oldAdapter = adapter;
        adapter = new ThemePreviewAdapter(this, themes);
        if (tab == 1) {
            adapter.enableCompactLayout();
        }
        // The installed tab's compact rows fit 3 columns; the online tab uses 2.
        themeGrid.setNumColumns(tab == 1 ? 3 : 2);
        themeGrid.setAdapter(adapter);
        if (oldAdapter != null) {
            oldAdapter.release();
        }
    }

    /**
     * The built-in default and "native" themes, then every installed theme package: those that
     * answer a theme intent and those named com.kk.launcher.theme*.
     */
    private List<ThemeInfo> loadInstalledThemes() {
        List<ThemeInfo> themes = new ArrayList<ThemeInfo>();
        // The default theme uses this app's package name, the same fallback markStates uses when
        // no theme is stored.
        themes.add(newTheme(getPackageName(), getString(R.string.theme_default)));
        themes.add(newTheme("native", getString(R.string.theme_native)));
        PackageManager packageManager = getPackageManager();
        List<String> packages = new ArrayList<String>();
        // One package can answer several actions and also match the name prefix. Duplicates are
        // dropped below.
        for (String action : THEME_ACTIONS) {
            for (ResolveInfo info : packageManager.queryIntentActivities(new Intent(action), 0)) {
                packages.add(info.activityInfo.packageName);
            }
        }
        for (PackageInfo info : packageManager.getInstalledPackages(0)) {
            if (info.packageName.startsWith("com.kk.launcher.theme")) {
                packages.add(info.packageName);
            }
        }
        // Each package is checked against the growing list. This drops duplicates and any package
        // already listed, such as this app's own. The cost is packages x themes comparisons.
        for (String packageName : packages) {
            boolean listed = false;
            for (ThemeInfo theme : themes) {
                listed |= theme.packageName.equals(packageName);
            }
            if (!listed) {
                String title;
                try {
                    title = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
                } catch (PackageManager.NameNotFoundException e) {
                    title = packageName;
                }
                themes.add(newTheme(packageName, title));
            }
        }
        return themes;
    }

    private static ThemeInfo newTheme(String packageName, String title) {
        ThemeInfo theme = new ThemeInfo();
        theme.packageName = packageName;
        theme.title = title;
        return theme;
    }

    /**
     * The applied theme (the stored theme package, the built-in one when none is stored) gets
     * state 1, other installed themes state 2, the rest 0.
     */
    private void markStates(List<ThemeInfo> themes) {
        // With no stored theme, the built-in one counts as applied.
        String applied = PreferenceManager.getDefaultSharedPreferences(this).getString(SettingsStore.KEY_THEME_PACKAGE, getPackageName());
        for (ThemeInfo theme : themes) {
            if (theme.packageName.equals(applied)) {
                theme.state = 1;
            } else if (theme.packageName.equals(getPackageName()) || theme.packageName.equals("native")
                    || AppInstallHelper.isAppInstalled(this, theme.packageName)) {
                theme.state = 2;
            } else {
                theme.state = 0;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(packageReceiver);
        // The adapter is set by selectTab(0) in onCreate, so it is not null here.
        adapter.release();
    }
}
