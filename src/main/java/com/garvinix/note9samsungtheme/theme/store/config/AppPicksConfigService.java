package com.garvinix.note9samsungtheme.theme.store.config;

import android.content.Context;

import org.json.JSONObject;

/**
 * The app picks config, kept as app_picks_config.json in the app's files dir: whether the desktop
 * app picks icon carries its mark ("icon_enabled"). Without the file the icon has no mark.
 */
public final class AppPicksConfigService {
    public static final String CONFIG_FILE = "app_picks_config.json";

    /**
     * A missing or unreadable file reads as false, and so does a config without an "icon_enabled"
     * key, so in both cases the icon shows no mark.
     */
    public static boolean isIconEnabled(Context context) {
        JSONObject config = ThemeConfigService.readConfig(context, CONFIG_FILE);
        return config != null && config.optBoolean("icon_enabled", false);
    }
}
