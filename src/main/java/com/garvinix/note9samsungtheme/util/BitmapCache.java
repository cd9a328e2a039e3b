package com.garvinix.note9samsungtheme.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap decoding and scaling helpers: files, sampled decodes and scaled copies.
 */
public final class BitmapCache {

    /**
     * Decodes a local image file; null when it is missing or not an image.
     */
    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Decodes the file sampled down to about reqWidth x reqHeight; null on failure.
     */
    public static Bitmap decodeFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This is a bounds pass only: it fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        // For example, a 4000x3000 image with 1000x700 requested gives 4 (1000x750); a sample of 8
        // would give 500x375, which is below the request.
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Decodes the resource sampled down to about reqWidth x reqHeight; resource id 0 gives null.
     */
    public static Bitmap decodeResource(Resources resources, int resId, int reqWidth, int reqHeight) {
        if (resId == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    // Largest power of two that keeps both sides at or above the requested size
    private static int sampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sample = 1;
        // A file that cannot be decoded leaves outWidth and outHeight at -1, so the loop does not
        // run and the sample stays 1.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * A copy scaled by the factor; the source itself when the factor is 1.
     */
    public static Bitmap scaleBitmap(Bitmap source, float scale) {
        // In this case the caller gets the same object back, so recycling the result also recycles
        // the source.
        if (scale == 1.0f) {
            return source;
        }
        // Each side is kept at 1 px or more, because createScaledBitmap rejects 0. For example,
        // 3x3 scaled by 0.1 gives 1x1.
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        return Bitmap.createScaledBitmap(source, width, height, true);
    }
}
