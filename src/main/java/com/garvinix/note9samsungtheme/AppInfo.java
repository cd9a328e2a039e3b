package com.garvinix.note9samsungtheme;

import android.content.ComponentName;
import android.content.Intent;

/**
 * A launchable activity as the drawer lists it: title, launch intent and install time.
 */
public class AppInfo extends ItemInfo {
    /** When the app's package was first installed (epoch ms). */
    public long installTime;

    public AppInfo(ComponentName componentName, CharSequence title, long installTime) {
        this.title = title;
        this.installTime = installTime;
        itemType = LauncherSettings.Favorites.ITEM_TYPE_APPLICATION;
        container = LauncherSettings.Favorites.CONTAINER_APPSCUSTOMIZE;
        intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(componentName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }
}
