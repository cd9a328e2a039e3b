package com.garvinix.note9samsungtheme;

import android.graphics.Color;

/**
 * Holds the styles of the launcher's screens; the app keeps one (LauncherApplication.getStyleManager).
 */
public class StyleManager {
    private final DrawerStyle drawerStyle;

    public StyleManager() {
        // One fixed drawer style, made once and shared by every caller of getDrawerStyle.
        drawerStyle = new DrawerStyle(Color.WHITE, Color.LTGRAY, 12f);
    }

    DrawerStyle getDrawerStyle() {
        return drawerStyle;
    }
}
