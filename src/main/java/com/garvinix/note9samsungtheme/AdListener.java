/*
 * Holds a context and placement id for ad callbacks. Every callback method has an empty body, so
 * load, show, click and close events are ignored.
 */
package com.garvinix.note9samsungtheme;

import android.content.Context;

final class AdListener {
	final Context context;
	final String placementId;

    final public void onAdLoadFinish(Object ad) {
    }

    final public void onAdShowed() {

    }

    public final void onAdClicked() {
    }

    final public void onAdClosed() {
    }

	AdListener(Context context, String placementId) {
		this.context = context;
		this.placementId = placementId;
	}
}
