/*
 * OK-button handler for the info dialog. It reads the setting activity through the
 * InfoDialogClickListener that created it and asks AppInstallHelper to open the app's information
 * page.
 */
package com.garvinix.note9samsungtheme;

import android.content.DialogInterface;

import com.garvinix.note9samsungtheme.util.AppInstallHelper;

final class InfoDialogOkListener implements DialogInterface.OnClickListener {
    final InfoDialogClickListener listener;

    InfoDialogOkListener(InfoDialogClickListener infoDialogClickListener) {
        this.listener = infoDialogClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppInstallHelper.openAppInfo(this.listener.setting);
    }
}
