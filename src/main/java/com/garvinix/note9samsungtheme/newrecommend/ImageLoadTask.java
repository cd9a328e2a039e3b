/*
 * Fetches one recommendation icon off the main thread and, back on the main thread, sets it on an
 * ImageView held only through a weak reference, so a pending task does not keep a discarded
 * popup's views alive.
 */
package com.garvinix.note9samsungtheme.newrecommend;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.s.ad.BatMobiAdService;

import java.lang.ref.WeakReference;

final class ImageLoadTask extends AsyncTask {
    WeakReference targetView;
    final RecommendPopup popup;

    ImageLoadTask(RecommendPopup recommendPopup) {
        popup = recommendPopup;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // The params are the icon URL and then the item id, in the order populateItems passes
        // them.
        String[] args = (String[]) params;
        return BatMobiAdService.loadIcon(args[0], args[1]);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        super.onPostExecute(bitmap);
        // setTargetView must be called before execute, or targetView is null here; a null bitmap
        // from a failed load leaves the placeholder image in place.
        ImageView imageView = (ImageView) this.targetView.get();
        if (imageView != null && bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    public final void setTargetView(ImageView imageView) {
        this.targetView = new WeakReference(imageView);
    }
}
