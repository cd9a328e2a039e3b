package com.garvinix.note9samsungtheme;

import android.content.DialogInterface;
import android.preference.ListPreference;
import android.preference.Preference;

/**
 * Item handler of the list dialog that LauncherSetting.showListChoices shows for a list preference:
 * the value picked is set when the list's change listener accepts it, then the dialog closes.
 */
final class ListChoiceClickListener implements DialogInterface.OnClickListener {
    final ListPreference preference;

    ListChoiceClickListener(ListPreference listPreference) {
        this.preference = listPreference;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // which indexes the entry values, so the dialog's items must be the preference's entries
        // in the same order.
        String value = this.preference.getEntryValues()[which].toString();
        // As the list's own dialog does: the change listener may refuse the value.
        Preference.OnPreferenceChangeListener listener = this.preference.getOnPreferenceChangeListener();
        if (listener == null || listener.onPreferenceChange(this.preference, value)) {
            this.preference.setValue(value);
        }
        // Closes the dialog whether or not the value was accepted.
        dialogInterface.dismiss();
    }
}
