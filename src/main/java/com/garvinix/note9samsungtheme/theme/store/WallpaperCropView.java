package com.garvinix.note9samsungtheme.theme.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the picture to crop, fitted into the view, with a frame of the crop size's aspect ratio
 * that the user drags over it. The frame is kept in picture pixels.
 */
public final class WallpaperCropView extends View {
    /**
     * The only crop mode: the largest frame that fits, centred on the picture.
     */
    public static final int CROP_CENTER = 0;

    private Bitmap bitmap;
    private int cropWidth;
    private int cropHeight;
    private final RectF frame = new RectF();
    private final Matrix matrix = new Matrix();
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint();
    private float lastX;
    private float lastY;

    public WallpaperCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 0x99 is 153/255, about 60% black.
        shadePaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        // A 2dp stroke, converted to pixels.
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        applyCropMode(CROP_CENTER);
    }

    /**
     * Gives the frame the aspect ratio of width x height and centres it again.
     */
    public void setCropSize(int width, int height) {
        cropWidth = width;
        cropHeight = height;
        applyCropMode(CROP_CENTER);
    }

    public void applyCropMode(int mode) {
        // Without a picture or a positive crop size, the frame keeps its previous rect; the view
        // is still redrawn.
        if (bitmap != null && cropWidth > 0 && cropHeight > 0 && mode == CROP_CENTER) {
            // Example: a 2000x1000 picture with a 1080x1920 crop gives scale = min(1.85, 0.52) =
            // 0.52. The frame is 562.5x1000, with left = 718.75 and top = 0.
            float scale = Math.min(bitmap.getWidth() / (float) cropWidth, bitmap.getHeight() / (float) cropHeight);
            float w = cropWidth * scale;
            float h = cropHeight * scale;
            float left = (bitmap.getWidth() - w) / 2;
            float top = (bitmap.getHeight() - h) / 2;
            frame.set(left, top, left + w, top + h);
        }
        invalidate();
    }

    /**
     * The part of the picture inside the frame, at the picture's resolution. Throws when no
     * picture is loaded; the apply runnable reports that as a failure.
     */
    public Bitmap getCroppedBitmap() {
        // Math.max(1, ...) keeps each side at least 1 pixel, since createBitmap rejects a zero
        // size.
        return Bitmap.createBitmap(bitmap, Math.round(frame.left), Math.round(frame.top),
                Math.max(1, Math.round(frame.width())), Math.max(1, Math.round(frame.height())));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Screen movement is turned into picture pixels, and the frame stays on the picture.
                float scale = fitMatrix().mapRadius(1f);
                float dx = (event.getX() - lastX) / scale;
                float dy = (event.getY() - lastY) / scale;
                // dx is limited to [-left, width - right]. The frame only moves; its size never
                // changes.
                dx = Math.max(-frame.left, Math.min(bitmap.getWidth() - frame.right, dx));
                dy = Math.max(-frame.top, Math.min(bitmap.getHeight() - frame.bottom, dy));
                frame.offset(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        Matrix fit = fitMatrix();
        canvas.drawBitmap(bitmap, fit, null);
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF shown = new RectF();
        // The picture rect is mapped in place to view pixels. Letterbox areas outside the picture
        // are not shaded.
        fit.mapRect(image);
        fit.mapRect(shown, frame);
        // Four bands cover the picture outside the frame: above, below, left and right of it.
        canvas.drawRect(image.left, image.top, image.right, shown.top, shadePaint);
        canvas.drawRect(image.left, shown.bottom, image.right, image.bottom, shadePaint);
        canvas.drawRect(image.left, shown.top, shown.left, shown.bottom, shadePaint);
        canvas.drawRect(shown.right, shown.top, image.right, shown.bottom, shadePaint);
        canvas.drawRect(shown, framePaint);
    }

    /**
     * Maps picture pixels to view pixels: the whole picture fitted and centred in the view.
     */
    private Matrix fitMatrix() {
        // Math.max(1, ...) keeps the target rect non-empty before layout, when the view size is 0.
        // The one matrix is reused, so each call overwrites the last result.
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, Math.max(1, getWidth()), Math.max(1, getHeight())), Matrix.ScaleToFit.CENTER);
        return matrix;
    }
}
