/*
 * Launches IconThemeApplyActivity with a package and a name in its extras, answers its
 * confirmation dialog, and checks the default shared preferences and the shadow WallpaperManager.
 * Both tests build the activity through askToApply. It passes the app's own package, which is
 * installed, as the theme package.
 */
package com.garvinix.note9samsungtheme.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A theme asks to be applied; confirming stores its name and package and sets its
 * wallpaper, cancelling leaves everything as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class IconThemeApplyTest {
    /** Robolectric 4.18.1 loads WallpaperManager on SDK 35 only with this test stand-in. */
    static final Class<?> WALLPAPER_SHADOW_NEEDS = android.app.wallpaper.WallpaperDescription.class;
    private final Application app = RuntimeEnvironment.getApplication();

    private IconThemeApplyActivity askToApply() {
        // The name extra is the text expected in the dialog message.
        Intent intent = new Intent(app, IconThemeApplyActivity.class)
                .putExtra("com.garvinix.note9samsungtheme.theme.EXTRA_PKG", app.getPackageName())
                .putExtra("com.garvinix.note9samsungtheme.theme.EXTRA_NAME", "Note 9");
        return Robolectric.buildActivity(IconThemeApplyActivity.class, intent).setup().get();
    }

    @Test
    public void confirmStoresThemeAndSetsItsWallpaper() {
        IconThemeApplyActivity activity = askToApply();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Note 9"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the button before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        // -1 is Activity.RESULT_OK.
        assertEquals(-1, shadowOf(activity).getResultCode());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("Note 9", prefs.getString(SettingsStore.KEY_THEME_NAME, null));
        assertEquals(app.getPackageName(), prefs.getString(SettingsStore.KEY_THEME_PACKAGE, null));
        // A system wallpaper bitmap recorded by the shadow means the theme's wallpaper was set.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void cancelLeavesThemeAndWallpaper() {
        IconThemeApplyActivity activity = askToApply();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertFalse(prefs.contains(SettingsStore.KEY_THEME_PACKAGE));
        assertFalse(prefs.contains(SettingsStore.KEY_THEME_NAME));
        // No recorded bitmap means the cancel set no wallpaper.
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
