/*
 * On click, asks the crop view to apply whichever crop mode the cropper activity currently holds
 * in its cropMode field.
 */
package com.garvinix.note9samsungtheme.theme.store;

import android.view.View;

final class CropClickListener implements View.OnClickListener {

    final WallpaperCropperActivity activity;

    CropClickListener(WallpaperCropperActivity wallpaperCropperActivity) {
        activity = wallpaperCropperActivity;
    }

    @Override
    public final void onClick(View view) {
    	activity.cropView.applyCropMode(activity.cropMode);
    }
}
