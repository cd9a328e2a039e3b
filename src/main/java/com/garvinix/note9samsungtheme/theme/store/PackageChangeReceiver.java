/*
 * Calls ThemeTabActivity.onThemePackageChanged when a package broadcast's data string starts with
 * the theme prefix. It also does so on any broadcast at all while AppInstallHelper reports
 * com.garvinix.note9samsungtheme.themes installed.
 */
package com.garvinix.note9samsungtheme.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvinix.note9samsungtheme.util.AppInstallHelper;

final class PackageChangeReceiver extends BroadcastReceiver {

    final ThemeTabActivity activity;

    PackageChangeReceiver(ThemeTabActivity themeTabActivity) {
        activity = themeTabActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String dataString = intent.getDataString();
        if (dataString.startsWith("package:com.kk.launcher.theme") || AppInstallHelper.isAppInstalled(context, "com.garvinix.note9samsungtheme.themes")) {
            ThemeTabActivity.onThemePackageChanged(activity);
        }
    }
}
