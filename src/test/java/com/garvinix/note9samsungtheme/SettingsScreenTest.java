package com.garvinix.note9samsungtheme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.preference.ListPreference;
import android.provider.Settings;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J14 opening the screen and its pages, J19 help/store/default launcher, J22 the remaining entries. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest extends SettingsTestSupport {

    @Test
    public void tenEntriesOpenTheirPagesAndNestedScreensOpenInline() {
        LauncherSetting main = page(null);
        for (String key : new String[]{"wallpaper", "background", "color", "font", "gesture", "icon", "lock",
                "shortcut", "sound", "widget"}) {
            click(main, "pref_screen_" + key);
            Intent intent = next();
            assertEquals(LauncherSetting.class.getName(), intent.getComponent().getClassName());
            assertEquals("pref_screen_" + key, intent.getStringExtra(LauncherSetting.EXTRA_SCREEN_KEY));
            assertNull(ShadowDialog.getLatestDialog());
        }
        LauncherSetting icons = page("pref_screen_icon");
        assertEquals("pref_screen_icon", icons.getPreferenceScreen().getKey());
        click(icons, "pref_screen_drawer_grid");
        Dialog nested = ShadowDialog.getLatestDialog();
        assertTrue(nested.isShowing());
        assertEquals(icons.getResources().getColor(R.color.primary_dark), nested.getWindow().getStatusBarColor());
        assertEquals("5 x 5", icons.findPreference("pref_drawer_grid_size").getSummary());
    }

    @Test
    public void helpStoresAndDefaultLauncher() {
        LauncherSetting main = page(null);
        click(main, "pref_set_default_launcher");
        assertEquals(Settings.ACTION_HOME_SETTINGS, next().getAction());
        assertEquals(main.getString(R.string.setting_default_launcher_set), main.findPreference("pref_set_default_launcher").getSummary());
        ListView list = main.getListView();
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        assertEquals("market://details?id=com.garvinix.note9samsungtheme.prokey", next().getDataString());
        click(main, "pref_screen_about");
        android.preference.PreferenceScreen about = (android.preference.PreferenceScreen) main.findPreference("pref_screen_about");
        click(about, "pref_help");
        assertEquals(204, next().getIntExtra("switch_webview_select", 0));
        click(about, "pref_faq");
        assertEquals(202, next().getIntExtra("switch_webview_select", 0));
        click(about, "pref_contact");
        press(AlertDialog.BUTTON_POSITIVE);
        assertNotNull(next());
        click(about, "pref_app_info");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next().getAction());
        click(about, "pref_rate_us");
        assertTrue(next().getDataString().contains("com.garvinix.note9samsungtheme"));
        click(page("pref_screen_color"), "pref_theme_store");
        assertEquals("com.garvinix.note9samsungtheme.theme.store.ThemeTabActivity", next().getComponent().getClassName());
    }

    @Test
    public void remainingEntriesDoWhatTheirActionsHost() {
        String[][] started = {
                {"pref_screen_wallpaper", "pref_option_205", "205"}, {"pref_screen_font", "pref_option_206", "206"},
                {"pref_screen_gesture", "pref_option_201", "201"},
                {"pref_screen_background", "pref_drawer_suggest", "SettingDrawerSuggestActivity"},
                {"pref_screen_gesture", "pref_gesture_and_buttons", "GestureAndButtonsPrefActivity"},
                {"pref_screen_color", "pref_show_themes", "ThemeTabActivity"}};
        for (String[] row : started) {
            click(page(row[0]), row[1]);
            Intent intent = next();
            String got = row[2].matches("\\d+") ? "" + intent.getIntExtra("switch_webview_select", 0)
                    : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
            assertEquals(row[1], row[2], got);
        }
        click(page("pref_screen_sound"), "pref_badge_info");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(203, next().getIntExtra("switch_webview_select", 0));
        LauncherSetting widgets = page("pref_screen_widget");
        click(widgets, "pref_persistent_service");
        assertEquals("com.garvinix.note9samsungtheme.service.PersistentService",
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        LauncherSetting main = page(null);
        click(main, "pref_wallpaper_update_open");
        shadowOf(dialog()).clickOnItem(2);
        idle();
        ListPreference list = main.secondListPreference;
        assertEquals("2", list.getValue());
        assertEquals("Every week", list.getSummary().toString());
        click(page("pref_screen_color"), "pref_remove_theme");
        assertTrue(dialog().isShowing());
    }
}
