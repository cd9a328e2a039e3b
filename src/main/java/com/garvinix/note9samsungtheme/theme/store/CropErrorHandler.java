/*
 * Reacts to message code 1001, which WallpaperApplyRunnable sends when applying the wallpaper
 * throws. It hides the progress panel and shows a short toast on the handler's thread. Any other
 * code only reaches the base Handler.
 */
package com.garvinix.note9samsungtheme.theme.store;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.garvinix.note9samsungtheme.R;

final class CropErrorHandler extends Handler {

    final WallpaperCropperActivity activity;

    CropErrorHandler(WallpaperCropperActivity wallpaperCropperActivity) {
        activity = wallpaperCropperActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1001) {
            activity.findViewById(R.id.progress_panel).setVisibility(View.INVISIBLE);
            Toast.makeText(activity.getApplicationContext(), 2131231272, Toast.LENGTH_SHORT).show();
        }
        super.handleMessage(msg);
    }
}
