package com.garvinix.note9samsungtheme;

import android.preference.Preference;

/**
 * Base of the settings screens' click listeners: subclasses call super first, then do their own work.
 */
public class MyOnPreferenceClickListener implements Preference.OnPreferenceClickListener {

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // False: the base does nothing, so default click handling goes on.
        return false;
    }
}
