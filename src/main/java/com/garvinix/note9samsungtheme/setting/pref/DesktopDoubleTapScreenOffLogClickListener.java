/*
 * Handles the desktop double-tap screen-off checkbox like the plain listener, with the same
 * warning or disable step. It logs through LauncherSetting instead and returns false, so the click
 * goes on to the activity's onPreferenceTreeClick.
 */
package com.garvinix.note9samsungtheme.setting.pref;

import android.app.AlertDialog;
import android.preference.Preference;

import com.garvinix.note9samsungtheme.LauncherSetting;
import com.garvinix.note9samsungtheme.MyOnPreferenceClickListener;
import com.garvinix.note9samsungtheme.R;
import com.garvinix.note9samsungtheme.util.DialogHelper;

final class DesktopDoubleTapScreenOffLogClickListener extends MyOnPreferenceClickListener
{
  final GestureAndButtonsPrefActivity activity;

  DesktopDoubleTapScreenOffLogClickListener(GestureAndButtonsPrefActivity activity)
  {
      this.activity = activity;
  }

  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
      super.onPreferenceClick(preference);
      LauncherSetting.trackPreferenceClick(preference);
      boolean checked = this.activity.desktopDoubleTapScreenOffPref.isChecked();
      if (checked)
      {
          AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
          // The dialog's confirm button hands on request code 1002, the code that onActivityResult
          // answers by checking this box again.
          builder.setTitle(R.string.warning).setMessage(R.string.pref_gesture_home_button_screen_off_warning).setPositiveButton(R.string.pref_gesture_home_button_screen_off_warning_ok, new DialogPositiveClickListener(this.activity, 1002));
          DialogHelper.show(this.activity, builder);
          this.activity.desktopDoubleTapScreenOffPref.setChecked(false);
      }
      else if (!this.activity.homeButtonScreenOffPref.isChecked())
      {
          this.activity.disableDeviceAdmin(this.activity);
      }
      // Returning false leaves the click unconsumed, so the preference framework also calls
      // onPreferenceTreeClick, which passes it to LauncherSetting's tracking and extra-gesture
      // handling.
      return false;
  }
}
