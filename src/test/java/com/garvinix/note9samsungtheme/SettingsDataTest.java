package com.garvinix.note9samsungtheme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.widget.EditText;
import android.widget.SeekBar;

import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** J15 backup, restore, clear, reset and refresh; J16 the drawer and icon entries. */
@RunWith(RobolectricTestRunner.class)
public class SettingsDataTest extends SettingsTestSupport {

    @Test
    public void backupRestoreClearResetAndRefresh() {
        LauncherSetting main = page(null);
        SettingsStore.setValue(app, "pref_image_option", "1");
        click(main, "pref_backup");
        ((EditText) dialog().findViewById(R.id.filename)).setText("first");
        press(AlertDialog.BUTTON_POSITIVE);
        File backup = new File(app.getExternalFilesDir(null), "first");
        assertTrue(backup.length() > 0);

        SettingsStore.setValue(app, "pref_image_option", "2");
        click(main, "pref_restore");
        shadowOf(dialog()).clickOnItem(0);
        idle();
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(app).getString("pref_image_option", null));

        click(main, "pref_clear");
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(backup.exists());

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_debug_log", true).commit();
        click(main, "pref_refresh");
        assertTrue(((CheckBoxPreference) main.findPreference("pref_debug_log")).isChecked());
        click(main, "pref_reset_reload");
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(((CheckBoxPreference) main.findPreference("pref_debug_log")).isChecked());

        SettingsStore.setValue(app, "pref_label_size", "8");
        click(main, "pref_reset");
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("pref_label_size"));
    }

    @Test
    public void seekBarDialogsStoreScaleRatioAndTransparency() {
        LauncherSetting icons = page("pref_screen_icon");
        click(icons, "pref_icon_scale");
        ((SeekBar) dialog().findViewById(R.id.setting_seekbar)).setProgress(80);
        assertEquals("80%", icons.percentPreference.getSummary());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0.8f, SettingsStore.getIconScale(app), 0.001f);
        click(icons, "pref_icon_scale_secondary");
        ((SeekBar) dialog().findViewById(R.id.setting_seekbar)).setProgress(120);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("120%", icons.secondaryScalePreference.getSummary());

        LauncherSetting background = page("pref_screen_background");
        click(background, "pref_transparency");
        ((SeekBar) dialog().findViewById(R.id.setting_seekbar)).setProgress(128);
        assertEquals("50%", background.alphaPreference.getSummary());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(127, PreferenceManager.getDefaultSharedPreferences(app).getInt(SettingsStore.KEY_TRANSPARENCY, 0));
    }

    @Test
    public void sizePresetLayoutModeLabelSizeAndGalleryImage() throws Exception {
        LauncherSetting icons = page("pref_screen_icon");
        click(icons, "pref_screen_drawer_grid");
        click((PreferenceScreen) icons.findPreference("pref_screen_drawer_grid"), "pref_drawer_size_preset");
        shadowOf(dialog()).clickOnItem(3);
        idle();
        assertEquals("140%", icons.scalePreference.getSummary());
        assertEquals("4 x 4", icons.gridSizePreference.getSummary());
        assertFalse(icons.gridFlagCheckBox.isChecked());
        assertEquals(4, SettingsStore.getInt(app, SettingsStore.KEY_DRAWER_COLUMNS));

        LauncherSetting background = page("pref_screen_background");
        choose(background, "pref_drawer_layout_mode", 1);
        assertFalse(background.horizontalOnlyPreference.isEnabled());
        LauncherSetting font = page("pref_screen_font");
        choose(font, "pref_label_size", 4);
        assertEquals("Huge", font.findPreference("pref_label_size").getSummary().toString());
        assertEquals("0", PreferenceManager.getDefaultSharedPreferences(app).getString(SettingsStore.KEY_LINKED_OPTION, null));

        LauncherSetting wallpaper = page("pref_screen_wallpaper");
        choose(wallpaper, "pref_image_option", 3);
        ShadowActivity.IntentForResult pick = shadowOf(wallpaper).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        File image = new File(app.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(image);
        out.write(new byte[]{1, 2, 3});
        out.close();
        shadowOf(wallpaper).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals(3, new File(app.getFilesDir(), LauncherSetting.CUSTOM_IMAGE_FILE).length());
        assertEquals("99", ((ListPreference) wallpaper.findPreference("pref_image_option")).getValue());
    }

    private static void choose(LauncherSetting setting, String key, int item) {
        click(setting, key);
        shadowOf(dialog()).clickOnItem(item);
        idle();
    }
}
