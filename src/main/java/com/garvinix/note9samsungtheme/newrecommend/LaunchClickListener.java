/*
 * Starts the app whose package the popup was built for, then broadcasts close so that the popup
 * and the service go away.
 */
package com.garvinix.note9samsungtheme.newrecommend;

import android.content.Intent;
import android.view.View;

final class LaunchClickListener implements View.OnClickListener {
	final RecommendPopup popup;
	final String packageName;

	LaunchClickListener(RecommendPopup recommendPopup, String pkg) {
		popup = recommendPopup;
		packageName = pkg;
	}

	@Override
	public final void onClick(View view) {
		Intent launchIntentForPackage = popup.context.getPackageManager()
				.getLaunchIntentForPackage(packageName);
		// If startActivity throws, for example because the package has no launch intent, the
		// exception is swallowed and no close is sent, so the popup stays up.
		try {
			popup.context.startActivity(launchIntentForPackage);
			NewInstallNotifyService.sendCloseBroadcast(popup.context);
		} catch (Exception e) {
		}
	}
}
