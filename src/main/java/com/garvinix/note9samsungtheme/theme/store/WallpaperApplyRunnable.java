/*
 * Does the apply work on the background thread that ApplyWallpaperClickListener starts. It takes
 * the cropped bitmap from the activity's crop view and suggests wallpaper dimensions matching the
 * checked radio button. It then passes the bitmap through prepareWallpaper and sets it with the
 * activity's WallpaperManager. On success it calls onWallpaperSet, returns RESULT_OK with
 * order=finish and closes the activity. Any exception instead sends message 1001 to the activity's
 * handler.
 */
package com.garvinix.note9samsungtheme.theme.store;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.garvinix.note9samsungtheme.R;
import com.garvinix.note9samsungtheme.theme.store.config.WallpaperSizeConfig;
import com.garvinix.note9samsungtheme.util.AnalyticsLogger;

import java.io.IOException;

final class WallpaperApplyRunnable implements Runnable {

    final ApplyWallpaperClickListener listener;

    WallpaperApplyRunnable(ApplyWallpaperClickListener applyWallpaperClickListener) {
        listener = applyWallpaperClickListener;
    }

    @Override
    public final void run() {
        try {
            Bitmap bitmap = listener.activity.cropView.getCroppedBitmap();
            // Single mode suggests WallpaperSizeConfig width x height, and double mode twice the
            // width at the same height, e.g. 1080x1920 becomes 2160x1920. Any other id suggests
            // nothing.
            switch (listener.activity.radioGroup.getCheckedRadioButtonId()) {
                case R.id.wallpaper_single:
                    listener.activity.wallpaperManager.suggestDesiredDimensions(WallpaperSizeConfig.width, WallpaperSizeConfig.height);
                    break;
                case R.id.wallpaper_double:
                    listener.activity.wallpaperManager.suggestDesiredDimensions(WallpaperSizeConfig.width * 2, WallpaperSizeConfig.height);
                    break;
                default:
                    break;
            }
            Bitmap wallpaperBitmap = WallpaperCropperActivity.prepareWallpaper(bitmap);
            listener.activity.wallpaperManager.setBitmap(wallpaperBitmap);
            WallpaperCropperActivity.onWallpaperSet(listener.activity, listener.activity.wallpaperTarget, false);
            Intent intent = new Intent();
            intent.putExtra("order", "finish");
            // RESULT_OK with order=finish tells the caller to close as well.
            listener.activity.setResult(Activity.RESULT_OK, intent);
            listener.activity.finish();
        } catch (IOException e) {
            e.printStackTrace();
            // Reported as the other failures below: the panel hides and an error toast shows.
            if (listener.activity.handler != null) {
                listener.activity.handler.sendEmptyMessage(1001);
            }
        } catch (Exception e) {
            if (listener.activity.handler != null) {
                listener.activity.handler.sendEmptyMessage(1001);
            }
        }
        // Runs after both success and failure. Any exception from logging is dropped, so it cannot
        // change the outcome.
        try {
            AnalyticsLogger.logEvent("KKPlay", "cropWallpaper", "label");
        } catch (Exception ex) {}
    }
}
