/*
 * Dialog button handler that starts an email through AppInstallHelper.sendEmail. It passes the app
 * name and support text, read as strings from the settings activity held by the owning
 * ContactDialogClickListener. The button index is ignored.
 */
package com.garvinix.note9samsungtheme;

import android.content.DialogInterface;

import com.garvinix.note9samsungtheme.util.AppInstallHelper;

final class ContactEmailClickListener implements DialogInterface.OnClickListener {

    final ContactDialogClickListener owner;

    ContactEmailClickListener(ContactDialogClickListener listener) {
        owner = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppInstallHelper.sendEmail(owner.settings, "feedback@mail.example",
                owner.settings.getString(R.string.app_name), owner.settings.getString(R.string.support_content));
    }
}
