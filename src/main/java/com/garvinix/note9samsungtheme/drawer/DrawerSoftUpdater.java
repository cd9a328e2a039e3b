package com.garvinix.note9samsungtheme.drawer;

import android.content.Context;
import android.preference.PreferenceManager;

import com.garvinix.note9samsungtheme.util.AppInstallHelper;
import com.garvinix.note9samsungtheme.util.ImageFileChecker;
import com.s.ad.AdAppRecommendActivity;
import com.s.ad.AdRecommendItem;
import com.s.ad.BatMobiAdService;

import java.util.ArrayList;

/**
 * Refreshes the drawer's recommended software: while drawer suggestions are on, it fetches, off
 * the main thread, the icon of every recommended app that is not installed and has no local icon
 * yet, so the drawer can show it.
 */
public final class DrawerSoftUpdater {
    private static DrawerSoftUpdater instance;
    private final Context context;

    private DrawerSoftUpdater(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so two first callers cannot build two instances. Only the application context
     * is held, so no activity is kept alive.
     */
    public static synchronized DrawerSoftUpdater getInstance(Context context) {
        if (instance == null) {
            instance = new DrawerSoftUpdater(context.getApplicationContext());
        }
        return instance;
    }

    public void update() {
        // Suggestions count as on when the preference was never set.
        if (!PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("pref_drawer_suggest", true)) {
            return;
        }
        // Each call starts its own thread, and calls are not merged with one already running.
        new Thread("DrawerSoftUpdater") {
            @Override
            public void run() {
                ArrayList<AdRecommendItem> softs = AdAppRecommendActivity.loadAdList(context);
                for (AdRecommendItem soft : softs) {
                    // Installed apps and apps whose icon file already exists are skipped, so only
                    // missing icons are fetched.
                    if (!AppInstallHelper.isAppInstalled(context, soft.packageName)
                            && !ImageFileChecker.exists(soft.iconPath)) {
                        BatMobiAdService.loadIcon(soft.iconUrl, soft.id);
                    }
                }
            }
        }.start();
    }
}
