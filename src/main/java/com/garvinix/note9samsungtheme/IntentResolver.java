package com.garvinix.note9samsungtheme;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Icon and intent helpers: icon bitmaps at the launcher icon size, the icon mask, themed icons, and
 * whether an intent resolves.
 */
final class IntentResolver {

    private IntentResolver() {
    }

    /** The launcher icon size in pixels. */
    static int getIconSize(Context context) {
        return context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
    }

    /** Draws the drawable into a new bitmap of the launcher icon size. */
    static Bitmap createIconBitmap(Drawable drawable, Context context) {
        int size = getIconSize(context);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A copy is taken because getBounds hands back the drawable's own Rect, which setBounds
        // then changes in place.
        Rect oldBounds = new Rect(drawable.getBounds());
        drawable.setBounds(0, 0, size, size);
        drawable.draw(canvas);
        // The old bounds are restored so a drawable also shown elsewhere keeps drawing where it
        // was.
        drawable.setBounds(oldBounds);
        return bitmap;
    }

    /** The bitmap scaled to the launcher icon size (itself when it has that size). */
    static Bitmap resizeIcon(Context context, Bitmap bitmap) {
        int size = getIconSize(context);
        if (bitmap.getWidth() == size && bitmap.getHeight() == size) {
            // The same instance comes back, not a copy, so a caller must not treat the result as a
            // new bitmap.
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }

    /** The bitmap cut to the icon mask, a square with rounded corners. */
    static Bitmap applyMask(Context context, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap masked = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(masked);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The corner radius is a quarter of the shorter side. For example, a 48 px icon gets 12 px
        // corners.
        float radius = Math.min(width, height) / 4f;
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // SRC_IN keeps the bitmap's pixels only where the rounded rect was drawn. The shape must
        // therefore be on the canvas before the bitmap.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Drawn unscaled at the origin, since the mask bitmap has the source's own size.
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return masked;
    }

    /** The icon at scale times the launcher icon size, cut to the mask when applyMask is set. */
    static Bitmap createThemedIcon(Context context, Bitmap bitmap, boolean applyMask, float scale) {
        Bitmap scaled = IconRenderer.render(context, bitmap, getIconSize(context), scale);
        return applyMask ? applyMask(context, scaled) : scaled;
    }

    /** True when some activity handles the intent. */
    static boolean resolveIntent(Context context, Intent intent) {
        // Flags 0 means no MATCH_DEFAULT_ONLY filter; resolveActivity gives null only when nothing
        // matches.
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }
}
