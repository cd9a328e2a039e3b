/*
 * Closes the wallpaper cropper screen on click by calling finish(), without applying anything or
 * setting a result of its own.
 */
package com.garvinix.note9samsungtheme.theme.store;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final WallpaperCropperActivity activity;

    CancelClickListener(WallpaperCropperActivity wallpaperCropperActivity) {
        activity = wallpaperCropperActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
