package com.garvinix.note9samsungtheme;

import android.graphics.Bitmap;

final class IconLoadTarget implements com.squareup.a.bg {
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
    public final void a(Bitmap bitmap) {
        receiver.launcher.runOnUiThread(new IconApplyRunnable(this, bitmap));
    }
}
