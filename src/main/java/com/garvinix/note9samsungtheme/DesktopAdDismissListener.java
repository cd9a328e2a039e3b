/*
 * On dialog dismissal, notifies AppInstallHelper that ads changed and broadcasts
 * ACTION_ADD_DESKTOP_AD_ICON. The model field is stored but not read.
 */
package com.garvinix.note9samsungtheme;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.garvinix.note9samsungtheme.util.AppInstallHelper;

/*
* 在Launcher对话框消失时刷新一下广告
*/
final class DesktopAdDismissListener implements DialogInterface.OnDismissListener {

    final Context context;
    final LauncherModel model;

    DesktopAdDismissListener(LauncherModel launcherModel, Context context) {
        model = launcherModel;
        this.context = context;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        AppInstallHelper.notifyAdChanged(context);
        context.sendBroadcast(new Intent("com.garvinix.note9samsungtheme.ACTION_ADD_DESKTOP_AD_ICON"));
    }
}
