package com.garvinix.note9samsungtheme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.widget.TextView;

import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;
import com.garvinix.note9samsungtheme.theme.ThemeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J20 the one-day trial (which stays in force), J21 the theme list dialog and ThemeMessageHandler. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTrialThemeTest extends SettingsTestSupport {

    @Test
    public void trialStorePageAndProgressDialog() throws Exception {
        LauncherSetting main = page(null);
        click(main, "pref_screen_premium");
        PreferenceScreen premium = (PreferenceScreen) main.findPreference("pref_screen_premium");
        click(premium, "pref_one_day_trial");
        assertEquals("market://details?id=com.uc.browser.en", next().getDataString());
        assertEquals(-1L, SettingsStore.getTrialStartTime(app));
        click(premium, "pref_prokey");
        assertEquals("market://details?id=com.garvinix.note9samsungtheme.prokey", next().getDataString());

        click(premium, "pref_one_day_trial_start");
        final AlertDialog progress = dialog();
        assertEquals("0 apps", ((TextView) progress.findViewById(R.id.app_count)).getText().toString());
        waitFor(() -> !progress.isShowing());
        // The partner app is not installed, so the trial has not started.
        assertEquals(-1L, SettingsStore.getTrialStartTime(app));
        assertEquals(main.getString(R.string.setting_one_day_trial_summary), main.findPreference("pref_one_day_trial").getSummary());

        click(premium, "pref_one_day_trial_start");
        AlertDialog again = dialog();
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(again.isShowing());
    }

    @Test
    public void themeListDialogAndThemeMessages() throws Exception {
        LauncherSetting colors = page("pref_screen_color");
        click(colors, "pref_theme_choose");
        assertEquals(colors.getString(R.string.theme_choose_title), shadowOf(dialog()).getTitle().toString());
        assertEquals(colors.getString(R.string.home_message_no_themes), shadowOf(dialog()).getMessage().toString());

        colors.themeHandler.obtainMessage(0, new ThemeItem(null, null, "Own", "native")).sendToTarget();
        colors.themeHandler.obtainMessage(0, new ThemeItem(null, null, "Blue", "com.kk.launcher.theme.blue")).sendToTarget();
        idle();
        Intent[] uninstall = new Intent[1];
        waitFor(() -> (uninstall[0] = next()) != null);
        assertEquals(Intent.ACTION_DELETE, uninstall[0].getAction());
        assertEquals("package:com.kk.launcher.theme.blue", uninstall[0].getDataString());
        assertNull(next());

        colors.themeHandler.sendEmptyMessage(1);
        idle();
        assertEquals("com.garvinix.note9samsungtheme.theme.store.ThemeTabActivity", next().getComponent().getClassName());
    }
}
