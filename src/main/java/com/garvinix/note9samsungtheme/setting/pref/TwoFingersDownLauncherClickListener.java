package com.garvinix.note9samsungtheme.setting.pref;

import android.preference.Preference;

import com.garvinix.note9samsungtheme.LauncherSetting;
import com.garvinix.note9samsungtheme.MyOnPreferenceClickListener;

/**
 * The listener in effect for the two-finger swipe down. It opens the shared gesture action chooser and returns
 * false, so default click handling still runs.
 */
final class TwoFingersDownLauncherClickListener extends MyOnPreferenceClickListener
{
    final GestureAndButtonsPrefActivity activity;

    TwoFingersDownLauncherClickListener(GestureAndButtonsPrefActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        super.onPreferenceClick(preference);
        // Tracked through LauncherSetting rather than logPreferenceClick.
        LauncherSetting.trackPreferenceClick(preference);
        LauncherSetting.openGestureActionChooser(this.activity, preference);
        // false leaves the preference's own click handling to run after the chooser opens.
        return false;
    }
}
