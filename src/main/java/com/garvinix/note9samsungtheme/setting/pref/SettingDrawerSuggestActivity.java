/*
 * Shows a plain settings screen inflated from the drawer-suggestion preference XML, with no
 * listeners or other logic of its own.
 */
package com.garvinix.note9samsungtheme.setting.pref;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.garvinix.note9samsungtheme.R;

public class SettingDrawerSuggestActivity extends PreferenceActivity
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.pref_drawer_suggest);
  }
}
