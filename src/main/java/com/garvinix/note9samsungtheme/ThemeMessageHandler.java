/*
 * Dispatches theme messages by their what code.
 */
package com.garvinix.note9samsungtheme;

import android.os.Handler;
import android.os.Message;

import com.garvinix.note9samsungtheme.theme.ThemeItem;

final class ThemeMessageHandler extends Handler {
    final LauncherSetting setting;

    ThemeMessageHandler(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final void handleMessage(Message message) {
        // A what of 0 carries a ThemeItem, and its package is processed on a new ThemeRemoveThread
        // unless it is this app's own package or the literal "native", which are skipped. A what
        // of 1 shows themes for a fixed package through the application instance. Other values are
        // ignored.
        switch (message.what) {
            case 0:
                String packageName = ((ThemeItem) message.obj).getPackageName();
                if (!packageName.equals("com.garvinix.note9samsungtheme") && !packageName.equals("native")) {
                    new ThemeRemoveThread(this, packageName).start();
                    return;
                }
                return;
            case 1:
                LauncherSetting.showThemes(LauncherApplication.getInstance(), "com.gau.go.launcherex.theme");
                return;
            default:
                return;
        }
    }
}
