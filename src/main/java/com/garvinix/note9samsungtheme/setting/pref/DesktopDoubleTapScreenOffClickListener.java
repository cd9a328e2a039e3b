/*
 * Reacts to taps on the desktop double-tap screen-off checkbox by either starting the
 * warning-then-admin flow or giving up device admin, keeping the box in step with the admin grant
 * held in GestureAndButtonsPrefActivity.
 */
package com.garvinix.note9samsungtheme.setting.pref;

import android.app.AlertDialog;
import android.preference.Preference;

import com.garvinix.note9samsungtheme.MyOnPreferenceClickListener;
import com.garvinix.note9samsungtheme.R;
import com.garvinix.note9samsungtheme.util.DialogHelper;

final class DesktopDoubleTapScreenOffClickListener extends MyOnPreferenceClickListener
{
    final GestureAndButtonsPrefActivity activity;

    DesktopDoubleTapScreenOffClickListener(GestureAndButtonsPrefActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        super.onPreferenceClick(preference);
        GestureAndButtonsPrefActivity.logPreferenceClick(preference);
        boolean checked = this.activity.desktopDoubleTapScreenOffPref.isChecked();
        if (checked) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.warning).setMessage(R.string.pref_gesture_home_button_screen_off_warning).setPositiveButton(R.string.pref_gesture_home_button_screen_off_warning_ok, new DialogPositiveClickListener(this.activity, 1002));
            DialogHelper.show(activity, builder);
            // The box stays off until onActivityResult sees RESULT_OK for request 1002 and checks
            // it again, so it does not show on before the grant.
            activity.desktopDoubleTapScreenOffPref.setChecked(false);
        } else if(!this.activity.homeButtonScreenOffPref.isChecked()){
            this.activity.disableDeviceAdmin(activity);
        }
        return true;
    }
}
