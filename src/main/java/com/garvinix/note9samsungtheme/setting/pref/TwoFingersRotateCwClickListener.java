/*
 * Logs a tap on the clockwise two-finger rotate preference and opens the app chooser for its key,
 * consuming the click.
 */
package com.garvinix.note9samsungtheme.setting.pref;

import android.preference.Preference;

import com.garvinix.note9samsungtheme.MyOnPreferenceClickListener;

final class TwoFingersRotateCwClickListener extends MyOnPreferenceClickListener
{
    final GestureAndButtonsPrefActivity activity;

    TwoFingersRotateCwClickListener(GestureAndButtonsPrefActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        super.onPreferenceClick(preference);
        GestureAndButtonsPrefActivity.logPreferenceClick(preference);
        activity.openAppChooser(preference);
        // A true result ends handling at this listener.
        return true;
    }
}
