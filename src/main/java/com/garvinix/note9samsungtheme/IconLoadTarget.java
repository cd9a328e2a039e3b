/*
 * Picasso Target that carries everything needed to place an ad icon on a desktop shortcut; the
 * receiver fills its fields before loading. On success it hands itself and the bitmap to
 * IconApplyRunnable on the launcher's UI thread. Failure and prepare callbacks do nothing, so a
 * failed load leaves the shortcut unchanged.
 */
package com.garvinix.note9samsungtheme;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

final class IconLoadTarget implements Target {
    String title;
    BubbleTextView view;
    LauncherActionReceiver receiver;
    int rowIndex;
    int itemId;
    String pkgName;
    String trackLink;
    String iconUrl;
    String clickCallbackUrl;
    int spanX;
    String saveInfo;
    String slotKey;

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        receiver.launcher.runOnUiThread(new IconApplyRunnable(this, bitmap));
    }

    @Override
    public final void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
