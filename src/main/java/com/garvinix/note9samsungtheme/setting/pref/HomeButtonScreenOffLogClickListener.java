/*
 * Handles the home-button screen-off checkbox the same way as HomeButtonScreenOffClickListener,
 * but logs through LauncherSetting instead and leaves the click unconsumed.
 */
package com.garvinix.note9samsungtheme.setting.pref;

import android.app.AlertDialog;
import android.preference.Preference;

import com.garvinix.note9samsungtheme.LauncherSetting;
import com.garvinix.note9samsungtheme.MyOnPreferenceClickListener;
import com.garvinix.note9samsungtheme.R;
import com.garvinix.note9samsungtheme.util.DialogHelper;

final class HomeButtonScreenOffLogClickListener extends MyOnPreferenceClickListener
{
  final GestureAndButtonsPrefActivity activity;

  HomeButtonScreenOffLogClickListener(GestureAndButtonsPrefActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
      super.onPreferenceClick(preference);
      LauncherSetting.trackPreferenceClick(preference);
      // The checked state read here decides between asking for admin and releasing it.
      boolean checked = this.activity.homeButtonScreenOffPref.isChecked();
      if (checked)
      {
          AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
          // Request code 1001 travels with the confirm button to the admin prompt, and
          // onActivityResult checks this box again on success.
          builder.setTitle(R.string.warning).setMessage(R.string.pref_gesture_home_button_screen_off_warning).setPositiveButton(R.string.pref_gesture_home_button_screen_off_warning_ok, new DialogPositiveClickListener(this.activity, 1001));
          DialogHelper.show(this.activity, builder);
          // Unchecks the box until the admin grant arrives.
          this.activity.homeButtonScreenOffPref.setChecked(false);
      }
      else if (!this.activity.desktopDoubleTapScreenOffPref.isChecked())
      {
          // Releases admin only when the other screen-off box is unchecked, since both use the
          // same admin component.
          this.activity.disableDeviceAdmin(this.activity);
      }
      return false;
  }
}
