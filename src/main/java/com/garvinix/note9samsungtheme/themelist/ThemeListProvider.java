package com.garvinix.note9samsungtheme.themelist;

import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Lists the installed theme packages of this launcher (activities answering its themes action).
 */
public final class ThemeListProvider {
    static final String ACTION_THEMES = "com.garvinix.note9samsungtheme.themes";

    /**
     * One ResolveInfo per installed theme; empty, never null, when there is none.
     */
    public static List loadThemes(Context context) {
        // With flags 0, every activity answering the themes action is listed, in package manager
        // order; each item is a ResolveInfo.
        return context.getPackageManager().queryIntentActivities(new Intent(ACTION_THEMES), 0);
    }
}
