/*
 * Builds and shows a list dialog of installed launcher themes. showThemeDialog may add two
 * built-in entries first. It then queries the PackageManager for activities matching several
 * third-party theme actions and categories, adding one ThemeItem per match and skipping packages
 * already listed, except within the first query. ThemeListAdapter draws the list, and
 * ThemeItemClickListener handles taps and passes the choice to the caller's
 * ThemeSelectionCallback. hideBuiltInThemes must be called before showThemeDialog to take effect.
 */
package com.garvinix.note9samsungtheme.theme;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.garvinix.note9samsungtheme.LauncherApplication;
import com.garvinix.note9samsungtheme.util.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public final class ThemePickerDialog {
    public static int defaultFlags = 196609;
    private final int freeThemeCount = 5;
    LayoutInflater inflater;
    private Context context;
    /**
     * 0 shows the two built-in entries; hideBuiltInThemes sets it to 1 and nothing resets it, so
     * the setting holds for every later showThemeDialog call on this instance.
     */
    private int hideBuiltIns = 0;

    public final void hideBuiltInThemes() {
        this.hideBuiltIns = 1;
    }

    public final void showThemeDialog(Context context, ThemeSelectionCallback themeSelectionCallback) {
        // The inflater and the package queries use the application context, while the dialogs
        // below are built on the caller's context argument.
        this.context = LauncherApplication.getContext();
        this.inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
        PackageManager packageManager = this.context.getPackageManager();
        // Entries from this first query are added without the duplicate check, so two matching
        // activities in one package give two rows.
        List<ResolveInfo> goThemes = packageManager.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0);
        int goThemeCount = goThemes.size();
        // The size is only an initial capacity; the list grows as later queries add entries.
        ArrayList<ThemeItem> themeItems = new ArrayList<ThemeItem>(goThemeCount + 1);
        if (this.hideBuiltIns == 0) {
            themeItems.add(new ThemeItem(this, this.context.getResources().getDrawable(2130903043), this.context.getString(2131230860), "com.garvinix.note9samsungtheme"));
            // Both built-ins share one icon resource, and this one uses the string "native" in
            // place of a package name.
            themeItems.add(new ThemeItem(this, this.context.getResources().getDrawable(2130903043), this.context.getString(2131230927), "native"));
        }
        for (int i = 0; i < goThemeCount; ++i) {
            ResolveInfo resolveInfo = goThemes.get(i);
            themeItems.add(new ThemeItem(this, resolveInfo.loadIcon(packageManager), resolveInfo.loadLabel(packageManager).toString(), resolveInfo.activityInfo.packageName));
        }
        Intent intent = new Intent("org.adw.launcher.THEMES");
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
        for (int i = 0; i < resolveInfos.size(); ++i) {
            ResolveInfo resolveInfo = resolveInfos.get(i);
            ThemeItem themeItem = new ThemeItem(this, resolveInfo.loadIcon(packageManager), resolveInfo.loadLabel(packageManager).toString(), resolveInfo.activityInfo.packageName);
            // containsPackage compares package names, so a theme package that answers several of
            // these queries appears once, in the position of the first query that found it.
            if (ThemePickerDialog.containsPackage(themeItems, themeItem)) continue;
            themeItems.add(themeItem);
        }
        intent = new Intent("com.garvinix.note9samsungtheme.themes");
        resolveInfos = packageManager.queryIntentActivities(intent, 0);
        for (int i = 0; i < resolveInfos.size(); ++i) {
            ResolveInfo resolveInfo = resolveInfos.get(i);
            ThemeItem themeItem = new ThemeItem(this, resolveInfo.loadIcon(packageManager), resolveInfo.loadLabel(packageManager).toString(), resolveInfo.activityInfo.packageName);
            if (ThemePickerDialog.containsPackage(themeItems, themeItem)) continue;
            themeItems.add(themeItem);
        }
        intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("com.fede.launcher.THEME_ICONPACK");
        resolveInfos = packageManager.queryIntentActivities(intent, 0);
        for (int i = 0; i < resolveInfos.size(); ++i) {
            ResolveInfo resolveInfo = resolveInfos.get(i);
            ThemeItem themeItem = new ThemeItem(this, resolveInfo.loadIcon(packageManager), resolveInfo.loadLabel(packageManager).toString(), resolveInfo.activityInfo.packageName);
            if (ThemePickerDialog.containsPackage(themeItems, themeItem)) continue;
            themeItems.add(themeItem);
        }
        intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("com.anddoes.launcher.THEME");
        resolveInfos = packageManager.queryIntentActivities(intent, 0);
        for (int i = 0; i < resolveInfos.size(); ++i) {
            ResolveInfo resolveInfo = resolveInfos.get(i);
            ThemeItem themeItem = new ThemeItem(this, resolveInfo.loadIcon(packageManager), resolveInfo.loadLabel(packageManager).toString(), resolveInfo.activityInfo.packageName);
            if (ThemePickerDialog.containsPackage(themeItems, themeItem)) continue;
            themeItems.add(themeItem);
        }
        ThemeListAdapter adapter = new ThemeListAdapter(this, this.context, themeItems);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, 2131558579);
        builder.setTitle(2131231040);
        // No click listener goes to the builder; taps reach the listener set on the ListView after
        // create, which decides itself whether to close the dialog.
        builder.setAdapter(adapter, null);
        AlertDialog alertDialog = builder.create();
        ListView listView = alertDialog.getListView();
        // If there is no ListView, the dialog still shows, but taps do nothing.
        if (listView != null) {
            listView.setOnItemClickListener(new com.garvinix.note9samsungtheme.theme.ThemeItemClickListener(this, context, alertDialog, themeSelectionCallback, themeItems));
        }
        DialogHelper.show(context, alertDialog);
    }

    /**
     * Linear scan for each added entry, so building the list is quadratic in the number of themes;
     * TextUtils.equals counts two null package names as equal.
     */
    private static boolean containsPackage(ArrayList<ThemeItem> themeItems, ThemeItem themeItem) {
        for (ThemeItem existing : themeItems) {
            if (!TextUtils.equals(existing.packageName, themeItem.packageName)) continue;
            return true;
        }
        return false;
    }
}
