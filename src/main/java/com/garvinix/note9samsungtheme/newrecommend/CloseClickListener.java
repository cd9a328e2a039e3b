/*
 * Hides the popup's overlay window at once, then broadcasts the close action so the service's
 * receiver also stops the service.
 */
package com.garvinix.note9samsungtheme.newrecommend;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final RecommendPopup popup;

    CloseClickListener(RecommendPopup recommendPopup) {
        popup = recommendPopup;
    }

    @Override
    public final void onClick(View view) {
        popup.hide();
        NewInstallNotifyService.sendCloseBroadcast(popup.context);
    }
}
