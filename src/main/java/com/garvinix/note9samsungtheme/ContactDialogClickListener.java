/*
 * On a tap of the contact preference, records the click and then shows a dialog with the contact
 * text. Its email button goes to ContactEmailClickListener, which reaches the settings activity
 * through this listener. Cancel only closes the dialog. Returning true consumes the click.
 */
package com.garvinix.note9samsungtheme;

import android.app.AlertDialog;
import android.preference.Preference;

import com.garvinix.note9samsungtheme.util.DialogHelper;

final class ContactDialogClickListener extends MyOnPreferenceClickListener {

    final LauncherSetting settings;

    ContactDialogClickListener(LauncherSetting setting) {
        super();
        settings = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        AlertDialog.Builder builder = new AlertDialog.Builder(settings);
        builder.setTitle(R.string.contact)
                .setMessage(R.string.contact_content)
                .setPositiveButton(R.string.email, new ContactEmailClickListener(this))
                .setNegativeButton(R.string.cancel, null);
        // The dialog is shown through DialogHelper with the settings activity as its host.
        DialogHelper.show(settings, builder);
        return true;
    }
}
