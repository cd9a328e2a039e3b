package com.garvinix.note9samsungtheme;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;

import java.util.HashMap;

/**
 * The app's one icon cache (LauncherModel.iconCache, shared with the Launcher): the icon and label
 * of each activity, read from the PackageManager once, and the theme key of the phone and SMS apps,
 * whose icon is the drawable of that name in the enabled icon theme's package when it has one.
 */
public class IconCache {
    /**
     * The application context is kept, so the shared cache holds on to no activity.
     */
    private final Context context;
    private final PackageManager packageManager;
    /** Entries by ComponentName.toString(), the key lookup is asked with. */
    private final HashMap<String, Entry> cache = new HashMap<>();
    private Bitmap defaultIcon;
    /** Packages of the phone and SMS apps, read with the first entry. */
    private String phonePackage;
    private String smsPackage;
    private boolean themePackagesRead;

    private static final class Entry {
        Bitmap icon;
        CharSequence title;
        String themeKey;
    }

    public IconCache(Context context) {
        this.context = context.getApplicationContext();
        packageManager = this.context.getPackageManager();
    }

    /** The icon of the activity the intent starts; the default app icon when there is none. */
    public synchronized Bitmap getIcon(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            // An intent without a component is resolved to the activity it would start. None found
            // gives the default icon, which is not cached.
            ResolveInfo info = packageManager.resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null) {
                return getDefaultIcon();
            }
            // The resolved activity's entry is cached under its own name.
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        return getEntry(component).icon;
    }

    /** The label of the activity, or its class name when the PackageManager does not know it. */
    public synchronized CharSequence getTitle(ComponentName component) {
        return getEntry(component).title;
    }

    /**
     * The theme key ("theme_phone", "theme_sms") of the activity whose ComponentName.toString() is
     * given, or null when it is neither the phone nor the SMS app or its icon was never read.
     */
    public synchronized String lookup(String key) {
        Entry entry = cache.get(key);
        return entry != null ? entry.themeKey : null;
    }

    /** Drops every entry, so icons and labels are read again (after a theme change). */
    public synchronized void flush() {
        cache.clear();
        // The next new entry reads the phone and SMS packages again.
        themePackagesRead = false;
    }

    public synchronized Bitmap getDefaultIcon() {
        if (defaultIcon == null) {
            // Built once, when first asked for. flush() keeps it.
            defaultIcon = IntentResolver.createIconBitmap(packageManager.getDefaultActivityIcon(), context);
        }
        return defaultIcon;
    }

    private Entry getEntry(ComponentName component) {
        // The key is ComponentName.toString(), the same key that lookup is given.
        String key = component.toString();
        Entry entry = cache.get(key);
        if (entry == null) {
            entry = new Entry();
            try {
                ActivityInfo info = packageManager.getActivityInfo(component, 0);
                entry.title = info.loadLabel(packageManager);
                Drawable icon = info.loadIcon(packageManager);
                entry.icon = IntentResolver.createIconBitmap(icon, context);
            } catch (PackageManager.NameNotFoundException e) {
                entry.title = component.getClassName();
                entry.icon = getDefaultIcon();
            }
            // Resolved once per flush, on the first new entry, not for every entry.
            if (!themePackagesRead) {
                phonePackage = packageOf(new Intent(Intent.ACTION_DIAL));
                smsPackage = packageOf(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")));
                themePackagesRead = true;
            }
            String pkg = component.getPackageName();
            // equals(null) is false, so when no phone or SMS app resolves, there is no theme key.
            if (pkg.equals(phonePackage)) {
                entry.themeKey = "theme_phone";
            } else if (pkg.equals(smsPackage)) {
                entry.themeKey = "theme_sms";
            }
            Bitmap themed = entry.themeKey != null ? loadThemeIcon(entry.themeKey) : null;
            // The theme icon replaces the app's own icon only when the theme has that drawable.
            if (themed != null) {
                entry.icon = themed;
            }
            cache.put(key, entry);
        }
        return entry;
    }

    /** The drawable of that name in the enabled icon theme's package as an icon, or null. */
    private Bitmap loadThemeIcon(String name) {
        String themePackage = SettingsStore.getIconThemePackage(context);
        if (themePackage == null) {
            return null;
        }
        try {
            Resources resources = context.createPackageContext(themePackage, Context.CONTEXT_IGNORE_SECURITY).getResources();
            int id = resources.getIdentifier(name, "drawable", themePackage);
            // getIdentifier returns 0 when the theme has no drawable of that name.
            return id > 0 ? IntentResolver.createIconBitmap(resources.getDrawable(id, null), context) : null;
        } catch (PackageManager.NameNotFoundException e) {
            // A theme package that is not installed leaves the regular icon in place.
            return null;
        }
    }

    /** The package of the activity that handles the intent, or null. */
    private String packageOf(Intent intent) {
        ResolveInfo info = packageManager.resolveActivity(intent, 0);
        return info != null && info.activityInfo != null ? info.activityInfo.packageName : null;
    }
}
