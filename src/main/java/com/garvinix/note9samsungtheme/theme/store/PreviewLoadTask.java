/*
 * Downloads one theme preview off the main thread for ThemePreviewAdapter and puts it on a row's
 * image view when done. execute takes the download URL and the package name, in that order.
 * setTarget must be called before the result arrives, or the bitmap is dropped.
 */
package com.garvinix.note9samsungtheme.theme.store;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.garvinix.note9samsungtheme.theme.store.config.ThemeConfigService;

public final class PreviewLoadTask extends AsyncTask {

    final ThemePreviewAdapter adapter;
    private ImageView target;
    private String packageName;

    public PreviewLoadTask(ThemePreviewAdapter themeAdapter) {
        adapter = themeAdapter;
    }

    @Override
    protected final Object doInBackground(Object[] param) {
        String[] params = (String[])param;
        // Kept for the tag check in onPostExecute, which runs on the main thread after this method
        // returns.
        packageName = params[1];
        return ThemeConfigService.downloadPreview(params[0], params[1]);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Bitmap previewImage = (Bitmap)result;
        // A failed download keeps the placeholder, and a row recycled for another theme (its
        // image tagged with another package) keeps that theme's image.
        if (target != null && previewImage != null && packageName.equals(target.getTag())) {
            target.setBackgroundDrawable(new BitmapDrawable(previewImage));
        }
    }

    public final void setTarget(ImageView imageView) {
        target = imageView;
    }
}
