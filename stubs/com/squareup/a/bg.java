// Stand-in for the image loader library's obfuscated callback com.squareup.a.bg (a loader target).
package com.squareup.a;

import android.graphics.Bitmap;

/** Receives the bitmap an image load produced. */
public interface bg {
    void a(Bitmap bitmap);
}
