package com.garvinix.note9samsungtheme;

import android.content.DialogInterface;
import android.preference.Preference;

import com.garvinix.note9samsungtheme.gesture.AppChooserActivity;
import com.garvinix.note9samsungtheme.setting.pref.GestureAndButtonsPrefActivity;
import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;

/**
 * Item handler of the gesture action list (LauncherSetting.openGestureActionChooser): stores the
 * action id picked under the gesture's key and shows its name. "Open app" (6) goes on to the app
 * chooser, which stores the action with the app; "Open shortcut" (7) to the shortcut picker.
 */
final class GestureActionChoiceListener implements DialogInterface.OnClickListener {
    final GestureAndButtonsPrefActivity activity;
    final Preference preference;
    final String[] actionNames;

    GestureActionChoiceListener(GestureAndButtonsPrefActivity activity, Preference preference, String[] actionNames) {
        this.activity = activity;
        this.preference = preference;
        this.actionNames = actionNames;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the list position, and that position is the id stored. The order of actionNames
        // must therefore match the action ids.
        if (which == 6) {
            // The gesture's key is passed, so the chooser stores the app under the same gesture.
            AppChooserActivity.start(this.activity, this.preference.getKey());
            return;
        }
        if (which == 7) {
            this.activity.pickShortcut(this.preference);
            return;
        }
        // The id is stored as a decimal string, for example "3".
        SettingsStore.setValue(this.activity, this.preference.getKey(), String.valueOf(which));
        // The summary shows the picked action at once.
        this.preference.setSummary(this.actionNames[which]);
    }
}
