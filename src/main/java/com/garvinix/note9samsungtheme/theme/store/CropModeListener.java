/*
 * Resizes the crop frame when the wallpaper mode radio button changes. Single mode uses the
 * configured wallpaper size; double mode uses twice its width at the same height.
 */
package com.garvinix.note9samsungtheme.theme.store;

import android.widget.RadioGroup;

import com.garvinix.note9samsungtheme.R;
import com.garvinix.note9samsungtheme.theme.store.config.WallpaperSizeConfig;

final class CropModeListener implements RadioGroup.OnCheckedChangeListener {
    final WallpaperCropperActivity activity;

    CropModeListener(WallpaperCropperActivity wallpaperCropperActivity) {
        activity = wallpaperCropperActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean wallpaperConfigAvailable = true;
        // The size is read lazily. If either dimension is not positive, init is tried again on
        // this change; if it is still not positive, the crop size stays as it was.
        if (!(WallpaperSizeConfig.width > 0 && WallpaperSizeConfig.height > 0)) {
            WallpaperSizeConfig.init(activity);
            wallpaperConfigAvailable = WallpaperSizeConfig.width > 0 && WallpaperSizeConfig.height > 0;
        }
        if (wallpaperConfigAvailable) {
            switch (checkedId) {
                case R.id.wallpaper_single:
                    activity.cropView.setCropSize(WallpaperSizeConfig.width, WallpaperSizeConfig.height);
                    return;
                case R.id.wallpaper_double:
                    // For example, a configured 1080x1920 gives a 2160x1920 crop. Any other
                    // checked id changes nothing.
                    activity.cropView.setCropSize(WallpaperSizeConfig.width * 2, WallpaperSizeConfig.height);
                    return;
                default:
            }
        }
    }
}
