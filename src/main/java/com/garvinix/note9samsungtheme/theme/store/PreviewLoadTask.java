package com.garvinix.note9samsungtheme.theme.store;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.garvinix.note9samsungtheme.theme.store.config.ThemeConfigService;

/**
 * Downloads one preview off the UI thread; params are { downloadUrl, packageName }.
 */
public final class PreviewLoadTask extends AsyncTask {

    final ThemePreviewAdapter adapter;
    private ImageView target;

    public PreviewLoadTask(ThemePreviewAdapter themeAdapter) {
        adapter = themeAdapter;
    }

    @Override
    protected final Object doInBackground(Object[] param) {
        String[] params = (String[])param;
        return ThemeConfigService.downloadPreview(params[0], params[1]);
    }

    @Override
    protected final void onPostExecute(Object param) {
        Bitmap previewImage = (Bitmap)param;
        // The image view is replaced even when the download yields null, which clears the
        // placeholder.
        if (target != null) {
            target.setBackgroundDrawable(new BitmapDrawable(previewImage));
        }
    }

    public final void setTarget(ImageView imageView) {
        target = imageView;
    }
}
