/*
 * On a view click, opens the store page for the fixed package name through
 * AppInstallHelper.openAppInStore, passing the settings activity as context. It then logs an
 * analytics event for the tap.
 */
package com.garvinix.note9samsungtheme;

import android.content.Context;
import android.view.View;

import com.garvinix.note9samsungtheme.util.AnalyticsLogger;
import com.garvinix.note9samsungtheme.util.AppInstallHelper;

final class PrimeStoreClickListener implements View.OnClickListener {

    final LauncherSetting settings;

    PrimeStoreClickListener(LauncherSetting setting) {
        super();
        settings = setting;
    }

    @Override
    public final void onClick(View v) {
        AppInstallHelper.openAppInStore((Context) settings,
                "com.garvinix.note9samsungtheme.prokey");
        // The event is logged after the store call returns, with a fixed category, action and
        // label.
        AnalyticsLogger.logEvent("Prime", "clickPrimeInSettingBottomGotoStore",
                "label");
    }
}
