/*
 * Confirm-button handler for the swipe-down reset dialog.
 */
package com.garvinix.note9samsungtheme;

import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;

final class SwipeDownClickListener implements DialogInterface.OnClickListener {
    final CheckBoxPreference checkBoxPreference;
    final LauncherSetting setting;

    SwipeDownClickListener(LauncherSetting setting, CheckBoxPreference preference) {
        this.setting = setting;
        this.checkBoxPreference = preference;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Sets the static Workspace change flag before storing "1" for the swipe-down gesture key.
        Workspace.swipeDownGestureChanged = true;
        SettingsStore.setValue(this.setting, "pref_guesture_swipe_down", "1");
        // The summary uses entry 1 of the gesture entries array to match the stored value "1";
        // then the toggle that ResetPreferenceClickListener unchecked is checked again.
        this.setting.swipeDownGesturePreference.setSummary(this.setting.getResources().getStringArray(R.array.pref_guesture_swipe_down_entries)[1]);
        this.checkBoxPreference.setChecked(true);
    }
}
