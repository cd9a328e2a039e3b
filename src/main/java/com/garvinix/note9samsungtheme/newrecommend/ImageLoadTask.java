package com.garvinix.note9samsungtheme.newrecommend;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.s.ad.BatMobiAdService;

import java.lang.ref.WeakReference;

final class ImageLoadTask extends AsyncTask {
    /**
     * Held weakly so a pending download does not keep the popup's view alive.
     */
    WeakReference targetView;
    final RecommendPopup popup;

    ImageLoadTask(RecommendPopup recommendPopup) {
        popup = recommendPopup;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        String[] args = (String[]) params;
        // args[0] is the icon url and args[1] the item id, in the order that populateItems passes
        // them.
        return BatMobiAdService.loadIcon(args[0], args[1]);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        super.onPostExecute(bitmap);
        boolean hasResult = false;
        // Throws if setTargetView was never called before execute, because targetView is then
        // null.
        ImageView imageView = (ImageView) this.targetView.get();
        if (imageView != null && bitmap != null) {
            hasResult = true;
        }
        // A failed download or a collected view leaves the placeholder in place.
        if (hasResult) {
            imageView.setImageBitmap(bitmap);
        }
    }

    public final void setTargetView(ImageView imageView) {
        this.targetView = new WeakReference(imageView);
    }
}
