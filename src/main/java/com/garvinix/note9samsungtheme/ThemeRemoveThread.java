/*
 * Background thread that runs LauncherSetting.processTheme for one package. It takes the setting
 * activity from the ThemeMessageHandler that started it, so the work stays off the handler's
 * thread.
 */
package com.garvinix.note9samsungtheme;

final class ThemeRemoveThread extends Thread {
    final String packageName;
    final ThemeMessageHandler handler;

    ThemeRemoveThread(ThemeMessageHandler themeMessageHandler, String packageName) {
        this.handler = themeMessageHandler;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        LauncherSetting.processTheme(this.handler.setting, this.packageName);
    }
}
