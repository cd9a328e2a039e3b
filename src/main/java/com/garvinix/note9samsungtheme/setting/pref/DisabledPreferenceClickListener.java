package com.garvinix.note9samsungtheme.setting.pref;

import android.preference.Preference;
import android.widget.Toast;

import com.garvinix.note9samsungtheme.MyOnPreferenceClickListener;
import com.garvinix.note9samsungtheme.R;
import com.garvinix.note9samsungtheme.util.AppInstallHelper;

/**
 * Click of a locked gesture: tells the user the option needs the premium version and opens the
 * store page of the pro key package. Returning true keeps the locked option from opening.
 */
final class DisabledPreferenceClickListener extends MyOnPreferenceClickListener
{
    final GestureAndButtonsPrefActivity activity;

    DisabledPreferenceClickListener(GestureAndButtonsPrefActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        super.onPreferenceClick(preference);
        GestureAndButtonsPrefActivity.logPreferenceClick(preference);
        // Shown before the store opens, so the user sees why the store page appears.
        Toast.makeText(this.activity, R.string.requires_the_premium_version, Toast.LENGTH_SHORT).show();
        // The same package name that canUnlockHomeButtonScreenOff checks for before the lock can
        // be lifted.
        AppInstallHelper.openStore(this.activity, "com.garvinix.note9samsungtheme.prokey");
        return true;
    }
}
