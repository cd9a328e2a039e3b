/*
 * Logs a tap on the swipe-down preference through logPreferenceClick and opens the app chooser
 * keyed to it, consuming the click.
 */
package com.garvinix.note9samsungtheme.setting.pref;

import android.preference.Preference;

import com.garvinix.note9samsungtheme.MyOnPreferenceClickListener;

final class SwipeDownClickListener extends MyOnPreferenceClickListener
{
  final GestureAndButtonsPrefActivity activity;

  SwipeDownClickListener(GestureAndButtonsPrefActivity activity)
  {
      this.activity = activity;
  }

  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
        super.onPreferenceClick(preference);
        GestureAndButtonsPrefActivity.logPreferenceClick(preference);
        activity.openAppChooser(preference);
        // True keeps the click from reaching onPreferenceTreeClick.
        return true;
  }
}
