/*
 * Hides the service's current popup, if there is one, when the close-recommendation broadcast
 * arrives, then stops the service.
 */
package com.garvinix.note9samsungtheme.newrecommend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CloseReceiver extends BroadcastReceiver {
    final NewInstallNotifyService service;

    CloseReceiver(NewInstallNotifyService newInstallNotifyService) {
        service = newInstallNotifyService;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (RecommendPopup.ACTION_CLOSE_RECOMMEND.equals(intent.getAction())) {
            // 閉じる
            if (service.popup != null) {
                service.popup.hide();
            }
            // stopSelf leads to onDestroy, which unregisters this receiver and hides the popup
            // again; that second hide does no harm because hide swallows the removal error.
            service.stopSelf();
        }
    }
}
