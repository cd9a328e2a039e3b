package com.garvinix.note9samsungtheme;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.widget.ListAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

/** Opens LauncherSetting pages and clicks their entries as the list view does. */
abstract class SettingsTestSupport {
    final Application app = RuntimeEnvironment.getApplication();

    /** The main page (key null) or the page that openPreference opens for a key. */
    LauncherSetting page(String key) {
        Intent intent = new Intent(app, LauncherSetting.class);
        if (key != null) {
            intent.putExtra(LauncherSetting.EXTRA_SCREEN_KEY, key);
        }
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class, intent).setup().get();
        idle();
        return setting;
    }

    /** Clicks the entry of a screen's list, running the entry's own click, its listener and the tree click. */
    static void click(PreferenceScreen screen, String key) {
        ListAdapter adapter = screen.getRootAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                screen.onItemClick(null, null, i, 0);
                idle();
                return;
            }
        }
        throw new AssertionError("no entry " + key);
    }

    static void click(LauncherSetting setting, String key) {
        click(setting.getPreferenceScreen(), key);
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.call());
    }
}
