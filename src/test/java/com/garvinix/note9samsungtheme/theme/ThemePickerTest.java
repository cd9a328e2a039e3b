/*
 * Registers fake theme activities under three actions, opens ThemePickerDialog on a plain
 * activity, and works the resulting list. installTheme gives each fake activity the fields the
 * picker reads: package, class, application package and label. The test checks the list's size and
 * deduplication, the buy prompt for a later entry, and the callback with its dismissal for a free
 * one.
 */
package com.garvinix.note9samsungtheme.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The icon theme picker lists the two built-ins and the installed theme packages; the first
 * five are free, later ones need the premium key app, which is not installed, so they prompt to
 * buy it.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemePickerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void installTheme(String action, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Theme";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        info.nonLocalizedLabel = packageName;
        // The shadow package manager returns this entry only for queries with exactly this action.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
    }

    @Test
    public void laterThemesAskForTheKeyAppFirstOnesApply() {
        installTheme("com.garvinix.note9samsungtheme.themes", "com.example.theme1");
        installTheme("com.garvinix.note9samsungtheme.themes", "com.example.theme2");
        installTheme("org.adw.launcher.THEMES", "com.example.theme3");
        // Listed twice; shown once
        installTheme("org.adw.launcher.THEMES", "com.example.theme1");
        installTheme("com.gau.go.launcherex.theme", "com.example.theme4");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Object[] picked = new Object[1];
        new ThemePickerDialog().showThemeDialog(activity, item -> picked[0] = item);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = picker.getListView();
        // The 6 entries are 2 built-ins plus theme1 to theme4; theme1 counts once although it was
        // registered under two actions.
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("native", ((ThemeItem) list.getAdapter().getItem(1)).getPackageName());

        // Position 5 is the sixth entry, past the five free ones. It opens a second dialog while
        // the picker stays open, and the callback is not called.
        list.performItemClick(null, 5, 5);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(picker, prompt);
        assertTrue(picker.isShowing());
        assertNull(picked[0]);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the prompt opens the key app's store page.
        assertEquals("market://details?id=com.garvinix.note9samsungtheme.prokey",
                shadowOf(app).getNextStartedActivity().getDataString());

        // Order: built-ins, then the go, adw and own theme queries
        list.performItemClick(null, 4, 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.example.theme1", ((ThemeItem) picked[0]).getPackageName());
        // A free pick also dismisses the picker.
        assertFalse(picker.isShowing());
    }
}
