/*
 * Builds a recommendation overlay on each start command for the package named in the intent's
 * extra_pkg extra. The overlay is shown only if the popup has items to fill it with. A receiver
 * for the close broadcast hides the popup and stops the service. onDestroy unregisters that
 * receiver and hides any popup still shown.
 */
package com.garvinix.note9samsungtheme.newrecommend;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * 新安装提示服务
 */
public class NewInstallNotifyService extends Service {

	/**
	 * Built again on every start command, for that intent's package; the one shown before is hidden.
	 */
	RecommendPopup popup;
	private BroadcastReceiver closeReceiver = new CloseReceiver(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String pkg = "";
		// With a null intent or no extras, pkg stays empty and the popup title is formatted with
		// an empty label.
		if (intent != null && intent.getExtras() != null) {
			pkg = intent.getExtras().getString("extra_pkg");
		}
		if (popup != null) {
			popup.hide();
		}
		popup = new RecommendPopup(this, pkg);
		if (popup.shouldShow()) {
			popup.show();
		}

		registerReceiver(closeReceiver, new IntentFilter(
				RecommendPopup.ACTION_CLOSE_RECOMMEND));

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		try {
			unregisterReceiver(closeReceiver);
		} catch (Exception e) {
		}
		// The overlay window goes with the service.
		if (popup != null) {
			popup.hide();
		}
		super.onDestroy();
	}

	public static void sendCloseBroadcast(Context context) {
		// 広告を閉じる
		Intent closeIntent = new Intent(
				RecommendPopup.ACTION_CLOSE_RECOMMEND);
		context.sendBroadcast(closeIntent);
	}

}
