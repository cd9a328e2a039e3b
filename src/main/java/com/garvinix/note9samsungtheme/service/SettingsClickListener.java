package com.garvinix.note9samsungtheme.service;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

final class SettingsClickListener implements DialogInterface.OnClickListener {
	final PersistentService service;

	SettingsClickListener(PersistentService persistentService) {
		service = persistentService;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		// Opens the system app-details screen for this app's own package.
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.parse("package:"
						+ service.getApplicationContext().getApplicationInfo().packageName));
		try {
			service.startActivity(intent);
		} catch (Exception e) {
			// FLAG_ACTIVITY_NEW_TASK is needed when starting an activity from a non-activity
			// context. The flag is added only after the first start attempt fails.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				service.startActivity(intent);
			} catch (Exception ignored) {
			}
		}
	}
}
