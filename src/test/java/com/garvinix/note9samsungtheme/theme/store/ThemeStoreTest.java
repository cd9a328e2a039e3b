/*
 * Starts ThemeTabActivity and WallpaperCropperActivity the way the app starts them, using inputs
 * written under getFilesDir: a theme_config.json, preview PNGs and a source image. Background work
 * is awaited by polling with waitFor or by drainDownloads, and both idle the main looper so
 * results posted back get applied. The tab test walks through the online tab, view recycling
 * during downloads, the store link, the installed tab, a package-added broadcast and applying a
 * theme. The cropper tests cover the two wallpaper widths, a failed crop and a cancel.
 */
package com.garvinix.note9samsungtheme.theme.store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.garvinix.note9samsungtheme.R;
import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;
import com.garvinix.note9samsungtheme.theme.IconThemeApplyActivity;
import com.garvinix.note9samsungtheme.theme.store.config.WallpaperSizeConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The theme store tabs and the wallpaper cropper, each started as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {
    /** Robolectric 4.18.1 loads WallpaperManager on SDK 35 only with this test stand-in. */
    static final Class<?> WALLPAPER_SHADOW_NEEDS = android.app.wallpaper.WallpaperDescription.class;
    private final Application app = RuntimeEnvironment.getApplication();

    private File png(String name, int w, int h) throws Exception {
        File file = new File(app.getFilesDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        // The bitmap is blank, so its size is the only way later asserts tell which file was
        // shown.
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls up to 500 times, 20 ms apart (about 10 s), idling the main looper each round so
        // posted callbacks run. The final assert fails if the condition never came true.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /** Waits for the preview downloads started so far, then runs what they post. */
    private static void drainDownloads() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs tasks one at a time in order, so this countdown happens only after
        // tasks queued earlier have finished. Idling then applies what they posted.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void themeStoreShowsBothTabsAndRefreshesOnPackageChange() throws Exception {
        // Blue's preview (36 by 64) is read from this file URI.
        File preview = png("p.png", 36, 64);
        new File(app.getFilesDir(), "theme_previews").mkdirs();
        // Red has no preview URL but already has a saved preview. Its width of 18 identifies it
        // later.
        png("theme_previews/com.kk.launcher.theme.red.png", 18, 32);
        FileOutputStream config = new FileOutputStream(new File(app.getFilesDir(), "theme_config.json"));
        // Blue is marked new and has a preview URL, Red has none, and Green's URL points at g.png,
        // which does not exist yet.
        config.write(("{\"themes\":[{\"package\":\"com.kk.launcher.theme.blue\",\"title\":\"Blue\",\"new\":true,"
                + "\"preview_url\":\"" + Uri.fromFile(preview) + "\"},{\"package\":\"com.kk.launcher.theme.red\"},"
                + "{\"package\":\"com.kk.launcher.theme.green\",\"preview_url\":\"" + Uri.fromFile(new File(app.getFilesDir(), "g.png")) + "\"}]}")
                .getBytes("UTF-8"));
        config.close();
        // The intent the app itself sends is recorded by the shadow and used to build the
        // activity.
        ThemeTabActivity.start(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        ThemeTabActivity activity = Robolectric.buildActivity(ThemeTabActivity.class, started).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.theme_grid);

        // Online tab: the config's theme, marked new, its preview downloaded and saved.
        View row = grid.getChildAt(0);
        assertEquals("Blue", ((TextView) row.findViewById(R.id.theme_title)).getText().toString());
        // The "new" flag shows label_icon; Blue is not installed, so the downloaded mark is
        // hidden.
        assertEquals(View.VISIBLE, row.findViewById(R.id.label_icon).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.is_downloaded_mark).getVisibility());
        final View image = row.findViewById(R.id.theme_image);
        waitFor(() -> image.getBackground() instanceof BitmapDrawable);
        // A downloaded preview is saved as theme_previews/<package>.png.
        assertTrue(new File(app.getFilesDir(), "theme_previews/com.kk.launcher.theme.blue.png").exists());
        // Green's preview was not there. Now it is: a row bound to Green downloads it, and that
        // row, recycled for Red meanwhile, keeps Red's; Green bound again shows the saved one.
        drainDownloads();
        png("g.png", 24, 48);
        BaseAdapter adapter = (BaseAdapter) grid.getAdapter();
        // A Green row starts its download and is rebound to Red before the download completes.
        // After draining, the row must still show Red's 18-wide preview, so the late Green result
        // must not overwrite a view now bound elsewhere.
        View recycled = adapter.getView(1, adapter.getView(2, null, grid), grid);
        drainDownloads();
        assertEquals(18, ((BitmapDrawable) recycled.findViewById(R.id.theme_image).getBackground()).getBitmap().getWidth());
        // A fresh Green row loads the preview saved by that download.
        assertTrue(adapter.getView(2, null, grid).findViewById(R.id.theme_image).getBackground() instanceof BitmapDrawable);
        // A tap on it, not installed: its store page.
        grid.performItemClick(row, 0, 0);
        // Blue is not installed, so the tap opens its store page.
        assertEquals("market://details?id=com.kk.launcher.theme.blue", shadowOf(app).getNextStartedActivity().getDataString());

        // Installed tab: the built-in theme is the applied one, "native" is installed.
        activity.findViewById(R.id.theme_tab_installed).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The installed tab holds two entries, the built-in theme and "native".
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.applied_mark).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.is_downloaded_mark).getVisibility());

        PackageInfo blue = new PackageInfo();
        blue.packageName = "com.kk.launcher.theme.blue";
        shadowOf(app.getPackageManager()).installPackage(blue);
        // Installing through the shadow sends no broadcast by itself; this broadcast is what makes
        // the tab reload, giving 3 entries.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.kk.launcher.theme.blue")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, grid.getAdapter().getCount());
        // A tap on the installed theme opens the apply screen; OK applies it.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Intent apply = shadowOf(app).getNextStartedActivity();
        // The started intent is built into IconThemeApplyActivity by hand, and its dialog is
        // confirmed.
        Robolectric.buildActivity(IconThemeApplyActivity.class, apply).setup();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.kk.launcher.theme.blue", PreferenceManager.getDefaultSharedPreferences(app)
                .getString(SettingsStore.KEY_THEME_PACKAGE, null));
    }

    private WallpaperCropperActivity cropper(Uri picture) {
        return Robolectric.buildActivity(WallpaperCropperActivity.class,
                new Intent(app, WallpaperCropperActivity.class).setData(picture)).setup().get();
    }

    private Bitmap apply(int mode) throws Exception {
        // The 1200 by 900 source is larger than the target, so it must be scaled or cropped.
        final WallpaperCropperActivity activity = cropper(Uri.fromFile(png("w.png", 1200, 900)));
        activity.findViewById(mode).performClick();
        activity.findViewById(R.id.crop_apply).performClick();
        // The progress panel shows while the wallpaper is being set in the background.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_panel).getVisibility());
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent carries order=finish.
        assertEquals("finish", shadowOf(activity).getResultIntent().getStringExtra("order"));
        // The wallpaper is read back from the shadow's system slot.
        return shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    @Test
    public void cropperSetsSingleOrDoubleWidthWallpaper() throws Exception {
        Bitmap single = apply(R.id.wallpaper_single);
        // Single mode gives exactly the configured size.
        assertEquals(WallpaperSizeConfig.width, single.getWidth());
        assertEquals(WallpaperSizeConfig.height, single.getHeight());
        // The second call rewrites w.png and reads the newest wallpaper; double mode doubles only
        // the width.
        assertEquals(2 * WallpaperSizeConfig.width, apply(R.id.wallpaper_double).getWidth());
    }

    @Test
    public void cropperFailureHidesPanelAndToasts() throws Exception {
        // With no picture the crop fails: a toast appears, the panel is set INVISIBLE and the
        // activity stays open.
        final WallpaperCropperActivity activity = cropper(null);
        activity.findViewById(R.id.crop_apply).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progress_panel).getVisibility());
        assertEquals(app.getString(R.string.set_wallpaper_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cropperCancelFinishesWithoutResult() throws Exception {
        WallpaperCropperActivity activity = cropper(Uri.fromFile(png("w.png", 600, 800)));
        // Cancel finishes at once with RESULT_CANCELED.
        activity.findViewById(R.id.crop_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
