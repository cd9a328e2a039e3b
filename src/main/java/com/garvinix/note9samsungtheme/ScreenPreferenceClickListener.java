/*
 * Both the analytics call and the window lookup are wrapped so that any exception is swallowed and
 * the click still goes on. Returning false leaves the framework's own click handling in place,
 * such as opening a nested screen.
 */
package com.garvinix.note9samsungtheme;

import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.Window;

import com.garvinix.note9samsungtheme.util.AnalyticsLogger;

/**
 * Logs the click, and for nested screens passes the dialog window to LauncherSetting.colorStatusBar.
 */
final class ScreenPreferenceClickListener extends MyOnPreferenceClickListener {

    final LauncherSetting settings;

    ScreenPreferenceClickListener(LauncherSetting setting) {
        settings = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        try {
            AnalyticsLogger.logEvent("KKSetting", preference.getKey(), "label");
        } catch (Exception e) {
        }
      
        // Only nested preference screens have a dialog whose window can be coloured; other
        // preferences skip this step.
        if (preference instanceof PreferenceScreen) {
            try {
                PreferenceScreen screen = (PreferenceScreen) preference;
                Window window = screen.getDialog().getWindow();
                settings.colorStatusBar(window);
            } catch (Exception e) {}
        }
        // False lets the default click handling run after this listener.
        return false;
    }
}
