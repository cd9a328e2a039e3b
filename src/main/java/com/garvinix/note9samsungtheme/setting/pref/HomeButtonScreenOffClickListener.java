/*
 * Mirror of the desktop double-tap listener for the home-button screen-off checkbox: checking it
 * opens a warning whose confirm button carries request code 1001, and unchecking it may give up
 * device admin.
 */
package com.garvinix.note9samsungtheme.setting.pref;

import android.app.AlertDialog;
import android.preference.Preference;

import com.garvinix.note9samsungtheme.MyOnPreferenceClickListener;
import com.garvinix.note9samsungtheme.R;
import com.garvinix.note9samsungtheme.util.DialogHelper;

final class HomeButtonScreenOffClickListener extends MyOnPreferenceClickListener
{
    final GestureAndButtonsPrefActivity activity;

    HomeButtonScreenOffClickListener(GestureAndButtonsPrefActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        super.onPreferenceClick(preference);
        GestureAndButtonsPrefActivity.logPreferenceClick(preference);
        if(this.activity.homeButtonScreenOffPref.isChecked()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.warning).setMessage(R.string.pref_gesture_home_button_screen_off_warning).setPositiveButton(R.string.pref_gesture_home_button_screen_off_warning_ok, new DialogPositiveClickListener(this.activity, 1001));
            DialogHelper.show(activity, builder);
            // Kept unchecked until onActivityResult sees RESULT_OK for 1001.
            activity.homeButtonScreenOffPref.setChecked(false);
        }  else if(!this.activity.desktopDoubleTapScreenOffPref.isChecked()){
            this.activity.disableDeviceAdmin(activity);
        }
        // Returning true consumes the click.
        return true;
    }
}
