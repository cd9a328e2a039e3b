/*
 * Closes the apply step's first half on click: shows the progress panel, then starts a new thread
 * running WallpaperApplyRunnable, which crops and sets the wallpaper off the main thread.
 */
package com.garvinix.note9samsungtheme.theme.store;

import android.view.View;

import com.garvinix.note9samsungtheme.R;

final class ApplyWallpaperClickListener implements View.OnClickListener {
    final WallpaperCropperActivity activity;

    ApplyWallpaperClickListener(WallpaperCropperActivity wallpaperCropperActivity) {
        activity = wallpaperCropperActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.findViewById(R.id.progress_panel).setVisibility(View.VISIBLE);
        // The runnable gets this listener rather than the activity and reaches the activity
        // through its field.
        new Thread(new WallpaperApplyRunnable(this)).start();
    }
}
