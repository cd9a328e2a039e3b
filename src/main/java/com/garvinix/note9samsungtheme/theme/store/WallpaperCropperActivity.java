package com.garvinix.note9samsungtheme.theme.store;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.RadioGroup;

import com.garvinix.note9samsungtheme.R;
import com.garvinix.note9samsungtheme.theme.store.config.WallpaperSizeConfig;

import java.io.InputStream;

/**
 * Crops the picture given as the intent's data to one screen (single) or two screens wide
 * (double, for a scrolling desktop) and sets it as the wallpaper on a worker thread. On success it
 * finishes with RESULT_OK and order=finish; a failure hides the progress panel and shows a toast.
 */
public class WallpaperCropperActivity extends Activity {
    /**
     * Largest side a picture is decoded with; bigger pictures are subsampled.
     */
    private static final int MAX_PICTURE_SIZE = 4096;

    WallpaperCropView cropView;
    int cropMode = WallpaperCropView.CROP_CENTER;
    RadioGroup radioGroup;
    WallpaperManager wallpaperManager;
    /**
     * The picture being cropped.
     */
    Uri wallpaperTarget;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_cropper);
        wallpaperManager = WallpaperManager.getInstance(this);
        handler = new CropErrorHandler(this);
        cropView = (WallpaperCropView) findViewById(R.id.crop_view);
        // The data may be null; loadPicture then returns null.
        wallpaperTarget = getIntent().getData();
        // A picture that cannot be read leaves the view empty, and applying then fails.
        cropView.setImageBitmap(loadPicture(wallpaperTarget));
        radioGroup = (RadioGroup) findViewById(R.id.wallpaper_mode);
        radioGroup.setOnCheckedChangeListener(new CropModeListener(this));
        // Checking single sizes the frame through CropModeListener.
        radioGroup.check(R.id.wallpaper_single);
        findViewById(R.id.crop_center).setOnClickListener(new CropClickListener(this));
        findViewById(R.id.crop_cancel).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.crop_apply).setOnClickListener(new ApplyWallpaperClickListener(this));
    }

    private Bitmap loadPicture(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions. The stream is opened again for the real
            // decode because this pass consumes it.
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sampleSize = 1;
            // Example: a 10000x6000 picture goes 10000, then 5000, then 2500, so sampleSize is 4
            // and it decodes at about 2500x1500. If the bounds could not be read, outWidth is -1
            // and the loop never runs.
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_PICTURE_SIZE) {
                sampleSize *= 2;
            }
            // Fresh options, so inJustDecodeBounds is off for the real decode.
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Scales the crop to the screen height, keeping its aspect ratio, so a single crop becomes
     * width x height and a double one twice that width.
     */
    static Bitmap prepareWallpaper(Bitmap bitmap) {
        int height = WallpaperSizeConfig.height;
        // Example: with a height of 1920, a 1000x2000 crop becomes 960x1920. A 2000x2000 double
        // crop becomes 1920x1920.
        int width = Math.round(bitmap.getWidth() * (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Records which picture is now the wallpaper and whether it came with a theme (the cropper
     * itself passes false: a picture the user chose).
     */
    static void onWallpaperSet(WallpaperCropperActivity activity, Uri target, boolean fromTheme) {
        // A null target is stored with putString(null), which removes the key.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("pref_store_wallpaper", target != null ? target.toString() : null)
                .putBoolean("pref_store_wallpaper_from_theme", fromTheme)
                .commit();
    }
}
