/*
 * Wraps one bitmap as a Drawable; alpha and colour filter changes go into the single shared paint
 * and redraw it.
 */
package com.garvinix.note9samsungtheme;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A drawable of one icon bitmap, drawn filtered into its bounds; its intrinsic size is the bitmap's.
 */
class IconDrawable extends Drawable {
    final Bitmap bitmap;
    final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

    IconDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        // A null source rect draws the whole bitmap stretched to the bounds, so a 96 px bitmap in
        // 48 px bounds is drawn at half size.
        canvas.drawBitmap(bitmap, null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always translucent, whatever the bitmap's pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
