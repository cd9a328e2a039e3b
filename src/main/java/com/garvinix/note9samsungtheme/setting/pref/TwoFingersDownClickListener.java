package com.garvinix.note9samsungtheme.setting.pref;

import android.preference.Preference;

import com.garvinix.note9samsungtheme.MyOnPreferenceClickListener;

/**
 * Opens the app chooser for the two-finger swipe down, keyed by the preference key. Returning
 * true consumes the click.
 */
final class TwoFingersDownClickListener extends MyOnPreferenceClickListener
{
    final GestureAndButtonsPrefActivity activity;

    TwoFingersDownClickListener(GestureAndButtonsPrefActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        super.onPreferenceClick(preference);
        GestureAndButtonsPrefActivity.logPreferenceClick(preference);
        // Passes the preference itself, so the chooser uses that preference's key for what it
        // saves.
        activity.openAppChooser(preference);
        return true;
    }
}
