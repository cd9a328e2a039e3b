package com.garvinix.note9samsungtheme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

/** J1 (data side): startLoader reads the favorites table and binds it in the documented order. */
@RunWith(RobolectricTestRunner.class)
public class ModelLoaderTest {
    private final LauncherApplication app = LauncherApplication.getInstance();

    private long row(String title, long container, int screen, int itemType) {
        ContentValues v = new ContentValues();
        v.put("title", title);
        v.put("container", container);
        v.put("screen", screen);
        v.put("itemType", itemType);
        v.put("intent", new Intent(Intent.ACTION_MAIN).setClassName("com.example", "com.example." + title).toUri(0));
        v.put("appWidgetId", itemType == 4 ? 7 : -1);
        Uri uri = app.getContentResolver().insert(SettingsProvider.CONTENT_URI, v);
        return Long.parseLong(uri.getLastPathSegment());
    }

    @Test
    public void startLoaderBindsTheTableInOrder() {
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Main");
        PackageInfo info = new PackageInfo();
        info.packageName = mail.getPackageName();
        info.firstInstallTime = 1234L;
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(info);
        pm.addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(mail, filter);

        row("Phone", -101, 0, 0);
        row("B", -100, 1, 0);
        row("C", -100, 0, 1);
        long tools = row("Tools", -100, 0, 2);
        row("E", tools, 0, 0);
        long games = row("Games", -200, 0, 2);
        row("F", games, 0, 0);
        row("Clock", -100, 0, 4);

        RecordingCallbacks callbacks = new RecordingCallbacks();
        LauncherModel model = app.getModel();
        model.initialize(callbacks);
        model.startLoader();
        model.flushWorkerThread();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("setLoading true", "startBinding", "bindItems [Phone]",
                "bindPage [C, Tools[E]]", "bindPage [B]", "bindExtras [Tools[E], Games[F]]", "bindWidgets [7] 0",
                "bindAppsAdded [Games[F]]", "finishBinding", "setLoading false"), callbacks.calls);
        // The drawer shows every folder of LauncherModel.folders: the desktop's Tools is not one.
        assertEquals(Arrays.asList(games), new ArrayList<>(LauncherModel.folders.keySet()));
        AppInfo found = null;
        for (Object app : callbacks.apps) {
            if (mail.equals(((AppInfo) app).componentName)) {
                found = (AppInfo) app;
            }
        }
        assertEquals(1234L, found.installTime);
    }
}
