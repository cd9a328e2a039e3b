/*
 * Draws its bitmap stretched to fill the drawable's bounds, inside a rounded rectangle whose
 * corner radius is a quarter of the bounds' shorter side.
 */
package com.garvinix.note9samsungtheme;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * An icon drawable with rounded corners; its intrinsic size is the bitmap's.
 */
final class RoundedDrawable extends IconDrawable {
    private final BitmapShader shader;
    private final Matrix matrix = new Matrix();
    private final RectF rect = new RectF();

    RoundedDrawable(Bitmap bitmap) {
        super(bitmap);
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The inherited paint fills through this shader, so drawRoundRect paints the bitmap itself
        // rather than a flat colour.
        paint.setShader(shader);
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(getBounds());
        // The shader reads bitmap pixels, so the bitmap is scaled to the bounds' size and then
        // moved to their corner; e.g. a 48-pixel bitmap in 96-pixel bounds is scaled by 2.
        matrix.setScale(rect.width() / bitmap.getWidth(), rect.height() / bitmap.getHeight());
        matrix.postTranslate(rect.left, rect.top);
        shader.setLocalMatrix(matrix);
        // E.g. bounds of 96 by 80 give a radius of 20.
        float radius = Math.min(rect.width(), rect.height()) / 4f;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
