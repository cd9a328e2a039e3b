/*
 * Answers the show-detail broadcast with a dialog built on the service context; its positive
 * button opens this app's details page in system settings through SettingsClickListener.
 */
package com.garvinix.note9samsungtheme.service;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

final class ShowDetailReceiver extends BroadcastReceiver {
	final PersistentService service;

	ShowDetailReceiver(PersistentService persistentService) {
		super();
		service = persistentService;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if ("com.launchersamsung.themes8launcher_SHOW_DETAIL_ACTION"
				.equals(intent.getAction())) {
			try {
				AlertDialog.Builder builder =
				new AlertDialog.Builder(service, 2131558579);
				builder.setTitle(2131231356).setMessage(2131231354)
						.setPositiveButton(2131231353,
								new SettingsClickListener(service));
				Dialog dialog = builder.create();
				// A service has no activity window token, so the dialog window is typed as a
				// system alert; if show still throws, the exception is swallowed and no dialog
				// appears.
				dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
				try {
					dialog.show();
				} catch (Exception e) {
				}
			} catch (Exception ignored) {
			}
		}
	}
}
