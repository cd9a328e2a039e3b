package com.garvinix.note9samsungtheme;

import com.garvinix.note9samsungtheme.theme.ThemeItem;
import com.garvinix.note9samsungtheme.theme.ThemeSelectionCallback;

/**
 * Hands the theme picked in the uninstall picker to the settings screen's ThemeMessageHandler
 * (what 0), which removes it unless it is a built-in theme.
 */
final class ThemeRemoveCallback implements ThemeSelectionCallback {
    final LauncherSetting setting;

    ThemeRemoveCallback(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final void onSelected(Object item) {
        // item must be a ThemeItem or the cast throws; removal is queued, so it runs after this
        // returns.
        this.setting.themeHandler.sendMessage(this.setting.themeHandler.obtainMessage(0, (ThemeItem) item));
    }
}
