/*
 * Unit tests for small helpers (density, accessibility lookup, layout labels, system info, timers,
 * flip animation) and for two custom preferences. Each helper is called directly with the
 * application context. The preference tests save one instance's state, pass it through a real
 * Parcel and restore it into a new instance, as happens when an activity is re-created.
 */
package com.garvinix.note9samsungtheme.setting.sub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.Parcel;
import android.provider.Settings;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;


import com.garvinix.note9samsungtheme.R;
import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;
import com.garvinix.note9samsungtheme.util.DisplayUtils;
import com.garvinix.note9samsungtheme.util.FlipAnimation;
import com.garvinix.note9samsungtheme.util.LayoutModeLabels;
import com.garvinix.note9samsungtheme.util.SystemInfo;
import com.garvinix.note9samsungtheme.util.TimerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The parts other code uses (display, flip animation, labels, system info, timers) and the
 * two preferences keeping their state across re-creation.
 */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    @Config(qualifiers = "w800dp-h1280dp-xhdpi")
    public void tabletGetsNextDensityBucket() {
        assertEquals(480, DisplayUtils.getScaledDensityDpi(app));
    }

    @Test
    public void displayLabelsInfoAndTimers() {
        // With the default qualifiers, the scaled density equals the real one.
        assertEquals(app.getResources().getDisplayMetrics().densityDpi, DisplayUtils.getScaledDensityDpi(app));
        Settings.Secure.putInt(app.getContentResolver(), "accessibility_enabled", 1);
        Settings.Secure.putString(app.getContentResolver(), "enabled_accessibility_services", "a.b/.X:com.pkg/.Svc");
        // The service list is colon-separated. "COM.PKG/.svc" is expected to match the entry
        // "com.pkg/.Svc" regardless of case, but the bare package "com.pkg" must not match part of
        // an entry.
        assertTrue(DisplayUtils.isAccessibilityServiceEnabled(app, "COM.PKG/.svc"));
        assertFalse(DisplayUtils.isAccessibilityServiceEnabled(app, "com.pkg"));

        assertEquals(app.getString(R.string.pref_layout_mode_vertical), LayoutModeLabels.getLayoutModeLabel(app, "Vertical"));
        // A null mode falls back to the horizontal label.
        assertEquals(app.getString(R.string.pref_layout_mode_horizontal), LayoutModeLabels.getLayoutModeLabel(app, null));
        // The header line must be followed directly by the app version line.
        assertTrue(SystemInfo.buildSystemInfo(app).contains("--- System Info ---\nApp version:"));

        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
            }
        };
        TimerUtils.cancelQuietly(timer, task);
        // Null timer and task must not throw.
        TimerUtils.cancelQuietly(null, null);
        assertFalse(task.cancel());
    }

    @Test
    public void flipReportsProgressUpToFirstFramePastHalf() {
        final List<Float> seen = new ArrayList<Float>();
        FlipAnimation flip = new FlipAnimation(50f, 50f);
        // A linear interpolator makes the progress passed to the listener follow elapsed time
        // directly.
        flip.setInterpolator(new LinearInterpolator());
        flip.setListener(seen::add);
        flip.initialize(100, 100, 100, 100);
        // Fixing the start time at 0 makes each getTransformation time below the elapsed
        // milliseconds.
        flip.setStartTime(0);
        Transformation t = new Transformation();
        // Of the three frames fed in, the asserts below expect only two reports, the second being
        // 0.6, and firstHalf false afterwards. Reporting therefore stops after the first frame
        // past the half.
        flip.getTransformation(200, t);
        flip.getTransformation(480, t);
        flip.getTransformation(600, t);
        assertEquals(2, seen.size());
        assertEquals(0.6f, seen.get(1), 0.001f);
        assertFalse(flip.firstHalf);
    }

    @Test
    public void pickerKeepsEditedNumbersAcrossRecreation() {
        TwoNumberPickerPreference pref = new TwoNumberPickerPreference(app, null);
        pref.setKey("pref_drawer_grid");
        // Creating and binding the dialog view builds the pickers; with nothing stored, rows start
        // at 5.
        pref.onBindDialogView(pref.onCreateDialogView());
        assertEquals(5, pref.rowsPicker.getValue());
        pref.rowsPicker.setValue(4);
        pref.columnsPicker.setValue(7);

        TwoNumberPickerPreference restored = new TwoNumberPickerPreference(app, null);
        restored.setKey("pref_drawer_grid");
        // Nothing has been stored yet, so the 4 and 7 can only come from the restored state.
        restored.restoreHierarchyState(throughParcel(pref));
        // Closing with true writes both numbers to SettingsStore and sets the summary to "rows x
        // columns", here "4 x 7".
        restored.onDialogClosed(true);
        assertEquals(4, SettingsStore.getInt(app, SettingsStore.KEY_DRAWER_ROWS));
        assertEquals(7, SettingsStore.getInt(app, SettingsStore.KEY_DRAWER_COLUMNS));
        assertEquals("4 x 7", restored.getSummary().toString());
    }

    @Test
    public void iconListKeepsValueAcrossRecreation() {
        IconListPreference pref = new IconListPreference(app, null);
        pref.setKey("pref_icon_list");
        // With persistence off the value lives only in the preference, so the restored "b" must
        // come from the saved state.
        pref.setPersistent(false);
        pref.setEntryValues(new CharSequence[]{"a", "b"});
        pref.setValue("b");
        IconListPreference restored = new IconListPreference(app, null);
        restored.setKey("pref_icon_list");
        restored.setPersistent(false);
        restored.restoreHierarchyState(throughParcel(pref));
        assertEquals("b", restored.getValue());
    }

    // Saves the preference's state and reads it back from a parcel, as on re-creation
    private static Bundle throughParcel(android.preference.Preference pref) {
        Bundle saved = new Bundle();
        pref.saveHierarchyState(saved);
        // Going through a real Parcel checks that the saved state survives marshalling, not just
        // that it sits in the in-memory Bundle.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(saved);
        parcel.setDataPosition(0);
        // The class loader lets readBundle recreate the preferences' own saved-state classes.
        Bundle read = parcel.readBundle(PartsTest.class.getClassLoader());
        parcel.recycle();
        return read;
    }
}
