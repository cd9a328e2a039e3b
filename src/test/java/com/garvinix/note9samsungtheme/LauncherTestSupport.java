package com.garvinix.note9samsungtheme;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Writes favorites rows and starts the Launcher on them, as the program's own start does. */
final class LauncherTestSupport {
    private LauncherTestSupport() {
    }

    /** A favorites row; intent null for a folder or widget (widget id 7). Returns its id. */
    static long row(String title, Intent intent, long container, int screen, int cellX, int cellY, int itemType) {
        ContentValues v = new ContentValues();
        v.put("title", title);
        v.put("container", container);
        v.put("screen", screen);
        v.put("cellX", cellX);
        v.put("cellY", cellY);
        v.put("itemType", itemType);
        // A widget row (item type 4) always gets widget id 7; every other row gets -1.
        v.put("appWidgetId", itemType == 4 ? 7 : -1);
        if (intent != null) {
            v.put("intent", intent.toUri(0));
        }
        Uri uri = LauncherApplication.getInstance().getContentResolver().insert(SettingsProvider.CONTENT_URI, v);
        // The provider's insert URI ends in the new row's id.
        return Long.parseLong(uri.getLastPathSegment());
    }

    static Intent app(String pkg, String cls) {
        return new Intent(Intent.ACTION_MAIN).setClassName(pkg, cls);
    }

    static ActivityController<Launcher> start() {
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        settle();
        return controller;
    }

    /** Lets the model's worker thread and then the main looper (with its delays) run out. */
    static void settle() {
        // There are two rounds, so work that one side queues for the other during the first round
        // still runs.
        for (int i = 0; i < 2; i++) {
            LauncherApplication.getInstance().getModel().flushWorkerThread();
            // Advances the main looper's clock by a second, so posts delayed up to one second run
            // too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
