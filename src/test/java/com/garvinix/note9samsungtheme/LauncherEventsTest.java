/*
 * Drives a running Launcher under Robolectric through broadcasts, lifecycle steps and handler
 * messages. It then checks what lands on the desktop views, in preferences, in the favorites table
 * and in the application's recorded broadcasts. Where a test needs installed apps, themes or
 * widgets, it registers them on the shadow package or widget manager before start(), and most
 * tests write their favorites rows first. After each event, settle() drains the model's worker and
 * the main looper so the assertions see the finished result.
 */
package com.garvinix.note9samsungtheme;

import static com.garvinix.note9samsungtheme.LauncherTestSupport.app;
import static com.garvinix.note9samsungtheme.LauncherTestSupport.row;
import static com.garvinix.note9samsungtheme.LauncherTestSupport.settle;
import static com.garvinix.note9samsungtheme.LauncherTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Advanceable;
import android.widget.TextView;

import com.s.ad.AdShortcutItem;
import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;
import com.garvinix.note9samsungtheme.util.GestureActions;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** Themes, screen state with widgets, desktop ad icons, retention and housekeeping. */
@RunWith(RobolectricTestRunner.class)
public class LauncherEventsTest {

    /** A widget's auto-advance view that counts its advances. */
    static final class Ticker extends View implements Advanceable {
        /**
         * Raised by one on each advance() call; the widget test reads it to count how often the
         * view was advanced.
         */
        int advances;

        Ticker(Context context) {
            super(context);
        }

        @Override
        public void advance() {
            advances++;
        }

        @Override
        public void fyiWillBeAdvancedByHostKThx() {
        }
    }

    /** The centre pixel of the item's icon, as its IconDrawable shows it. */
    private static int iconCentre(Launcher launcher, long id) {
        // Index 1 of getCompoundDrawables is the top drawable; the cast throws ClassCastException
        // when the item shows a plain drawable, so call this only while a theme icon is expected.
        Bitmap icon = ((IconDrawable) ((TextView) launcher.findItemView(id)).getCompoundDrawables()[1]).bitmap;
        // Samples the middle pixel, for example (24, 24) on a bitmap 48 pixels wide.
        return icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
    }

    /** A theme package built with aapt whose theme_sms drawable is a magenta picture. */
    private static File themeApk(String pkg) throws Exception {
        // Lays out an aapt project in a fresh temp directory: res/drawable/theme_sms.png and a
        // manifest that carries only the package attribute.
        File dir = Files.createTempDirectory("theme").toFile();
        File drawable = new File(dir, "res/drawable");
        drawable.mkdirs();
        Bitmap magenta = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        magenta.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(new File(drawable, "theme_sms.png"))) {
            magenta.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Files.writeString(new File(dir, "AndroidManifest.xml").toPath(), "<manifest package=\"" + pkg + "\"/>");
        File apk = new File(dir, "theme.apk");
        // Needs aapt on the PATH and a framework resource apk at that fixed path; it runs inside
        // dir so the relative -M, -S and -F paths resolve, and inheritIO sends aapt's messages to
        // the test output.
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", "AndroidManifest.xml", "-S", "res",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getName())
                .directory(dir).inheritIO().start();
        // A non-zero exit fails the test here rather than later with an unreadable package.
        assertEquals(0, aapt.waitFor());
        return apk;
    }

    /**
     * NATIVE graphics gives bitmaps real pixels, which the PNG encoding and the getPixel checks
     * depend on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void appliedThemeReRendersShortcutsUntilDefaultsAreRestored() throws Exception {
        // The SMS app, and a theme package whose theme_sms drawable is magenta.
        ShadowPackageManager pm = shadowOf(LauncherApplication.getInstance().getPackageManager());
        ComponentName mms = new ComponentName("com.android.mms", "com.android.mms.ui.ConversationList");
        pm.addActivityIfNotPresent(mms);
        // The SENDTO filter on the smsto scheme makes the ConversationList activity resolvable as
        // a handler for SMS intents.
        IntentFilter smsto = new IntentFilter(Intent.ACTION_SENDTO);
        smsto.addDataScheme("smsto");
        pm.addIntentFilterForActivity(mms, smsto);
        PackageInfo theme = new PackageInfo();
        theme.packageName = "com.kk.launcher.theme.blue";
        theme.applicationInfo = new ApplicationInfo();
        theme.applicationInfo.packageName = theme.packageName;
        // sourceDir points at the freshly built apk, so the theme's resources can be read from
        // that file.
        theme.applicationInfo.sourceDir = themeApk(theme.packageName).getPath();
        theme.applicationInfo.publicSourceDir = theme.applicationInfo.sourceDir;
        pm.installPackage(theme);
        // The SMS shortcut goes in container -100 on screen 0 at cell (0, 0) as item type 0; the
        // returned id finds its view later.
        long sms = row("SMS", app("com.android.mms", "com.android.mms.ui.ConversationList"), -100, 0, 0, 0, 0);
        ActivityController<Launcher> controller = start();
        Launcher launcher = controller.get();
        Intent apply = new Intent("com.kk.launcher.ACTION_APPLY_THEME")
                .putExtra("EXTRA_THEME_PKG", "com.kk.launcher.theme.blue").putExtra("EXTRA_THEME_NAME", "Blue");
        launcher.sendBroadcast(apply);
        settle();
        // The apply broadcast stores the theme's display name under KEY_THEME_NAME.
        assertEquals("Blue", PreferenceManager.getDefaultSharedPreferences(launcher).getString(SettingsStore.KEY_THEME_NAME, null));
        // Back on the desktop, LauncherHandler 2013 re-renders the SMS shortcut with the theme's icon.
        controller.pause().resume();
        settle();
        assertEquals(Color.MAGENTA, iconCentre(launcher, sms));
        // An unread update keeps it.
        launcher.sendBroadcast(new Intent("com.garvinix.note9samsungtheme.ACTION_UNREAD_UPDATE_APP"));
        settle();
        assertEquals(Color.MAGENTA, iconCentre(launcher, sms));
        // A long press on the themes button, then OK: the plain icons come back.
        launcher.findViewById(R.id.overview_themes_button).performLongClick();
        // The long press opens an alert dialog, and its positive button confirms the return to the
        // default icons.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Drawable plain = ((TextView) launcher.findItemView(sms)).getCompoundDrawables()[1];
        // Without the theme the top drawable is no longer an IconDrawable, so iconCentre can't be
        // used and the BitmapDrawable is read directly.
        assertFalse(plain instanceof IconDrawable);
        Bitmap plainIcon = ((android.graphics.drawable.BitmapDrawable) plain).getBitmap();
        assertNotEquals(Color.MAGENTA, plainIcon.getPixel(plainIcon.getWidth() / 2, plainIcon.getHeight() / 2));
        // The dialog went away: the desktop ads are refreshed (DesktopAdDismissListener).
        assertTrue(shadowOf(launcher.getApplication()).getBroadcastIntents().stream().anyMatch(
                i -> "com.garvinix.note9samsungtheme.ACTION_ADD_DESKTOP_AD_ICON".equals(i.getAction())));
        // A theme applied later is on again.
        launcher.sendBroadcast(apply);
        settle();
        // As on the first apply, the re-render shows only after a pause and resume.
        controller.pause().resume();
        settle();
        assertEquals(Color.MAGENTA, iconCentre(launcher, sms));
    }

    @Test
    public void widgetsAdvanceOnlyWhileTheScreenIsOnAndGoWhenRemoved() {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName("com.example", "com.example.Clock");
        // The Ticker below gets this same id 42, which ties it to the provider's auto-advance
        // setting.
        info.autoAdvanceViewId = 42;
        // Binds the provider info to widget id 7, the appWidgetId that row writes for every item
        // of type 4, so the launcher can build a host view for the row.
        shadowOf(AppWidgetManager.getInstance(LauncherApplication.getInstance())).addBoundWidget(7, info);
        long widget = row("Clock", null, -100, 0, 0, 0, 4);
        Launcher launcher = start().get();
        AppWidgetHostView host = (AppWidgetHostView) launcher.findItemView(widget);
        Ticker ticker = new Ticker(launcher);
        ticker.setId(42);
        // The Ticker must sit inside the host for the advance counts below to change.
        host.addView(ticker);

        // Turned on before the screen goes off; the SCREEN_OFF broadcast switches the stored flag
        // off again, as the assertion after it shows.
        SettingsStore.setAutoEnabled(launcher, true);
        launcher.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Thirty seconds of main-looper time with the screen off must produce no advance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(0, ticker.advances);
        assertFalse(SettingsStore.isAutoEnabled(launcher));
        launcher.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // After USER_PRESENT, 41 seconds of looper time must yield exactly two advances.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertEquals(2, ticker.advances);

        // Removed by the model: LauncherHandler what 3001 takes the view away, its cells are free.
        ArrayList<ItemInfo> gone = new ArrayList<>();
        // The host view's tag is the widget's ItemInfo, which is what removeItems takes.
        gone.add((ItemInfo) host.getTag());
        launcher.removeItems(gone);
        settle();
        assertNull(host.getParent());
        CellLayout page = Launcher.workspace.getPageAt(0);
        // Asks for a span as large as the whole page, countX by countY, which the test expects to
        // find now that the widget's cells are released.
        assertTrue(page.findCellForSpan(new int[2], page.countX, page.countY));
        // what 3001 with -1: the preview goes on the wallpaper button.
        Bitmap preview = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // arg1 -1 selects the wallpaper-button case of message 3001; obj carries the 8×8 preview
        // bitmap.
        launcher.handler.obtainMessage(3001, -1, 0, preview).sendToTarget();
        settle();
        TextView wallpaper = (TextView) launcher.findViewById(R.id.overview_wallpaper_button);
        // assertSame requires the button to show that very Bitmap object, not a scaled copy.
        assertSame(preview, ((android.graphics.drawable.BitmapDrawable) wallpaper.getCompoundDrawables()[1]).getBitmap());
    }

    private static Intent slotIntent(String slot) throws Exception {
        return Intent.parseUri("com.garvinix.note9samsungtheme://" + slot + "/", 0).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void desktopAdIconsAreLoadedAndPutBack() throws Exception {
        // The ad slot shortcut: container -100, screen 0, cell (2, 0), item type 1.
        long ad = row("Slot", slotIntent("s_ad_first"), -100, 0, 2, 0, 1);
        Launcher launcher = start().get();
        File png = new File(launcher.getCacheDir(), "ad.png");
        FileOutputStream out = new FileOutputStream(png);
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // _id travels as an int, so the long row id is narrowed; findIconById below takes the same
        // int.
        launcher.sendBroadcast(new Intent("com.garvinix.note9samsungtheme.UPDATE_DESKTOP_ICON").putExtra("_id", (int) ad)
                .putExtra("app_name", "Ad App").putExtra("pkg_name", "com.example.ad")
                .putExtra("icon_url", "file://" + png.getPath()).putExtra("intent_str", slotIntent("s_ad_first").toUri(0)));
        settle();
        BubbleTextView icon = Launcher.workspace.findIconById((int) ad);
        assertEquals("Ad App", icon.getText().toString());
        assertTrue(icon.getTag() instanceof AdShortcutItem);
        // The row itself is rewritten: its title becomes the ad's app name and its iconType 1.
        Cursor c = launcher.getContentResolver().query(SettingsProvider.getContentUri(ad), null, null, null, null);
        c.moveToFirst();
        assertEquals("Ad App", c.getString(c.getColumnIndex("title")));
        assertEquals(1, c.getInt(c.getColumnIndex("iconType")));
        c.close();

        // With an ad to show, the missing ad slots get their shortcuts back, and they grow in.
        out = new FileOutputStream(new File(launcher.getFilesDir(), "ads.json"));
        out.write("[{\"packageName\":\"com.example.ad\",\"clickUrl\":\"market://x\"}]".getBytes());
        out.close();
        launcher.sendBroadcast(new Intent("com.garvinix.note9samsungtheme.ACTION_ADD_DESKTOP_AD_ICON"));
        settle();
        ViewGroup icons = Launcher.workspace.getPageAt(0).getShortcutsContainer();
        // After the refresh, page 0 holds three shortcuts.
        assertEquals(3, icons.getChildCount());
        for (int i = 0; i < 3; i++) {
            // A scale of exactly 1 (delta 0) means the grow-in animation ran to its end within
            // settle.
            assertEquals(1f, icons.getChildAt(i).getScaleX(), 0f);
        }
    }

    @Test
    public void retentionClingHomeKeyStatusBarAndDestroy() throws Exception {
        // The stamp format is day-of-year;hour;tag, so on day 100 at 9 o'clock the test writes
        // "98;9;test".
        Calendar twoDaysAgo = Calendar.getInstance();
        twoDaysAgo.add(Calendar.DAY_OF_YEAR, -2);
        SettingsStore.setValue(LauncherApplication.getInstance(), SettingsStore.KEY_RETENTION_STAMP,
                twoDaysAgo.get(Calendar.DAY_OF_YEAR) + ";" + twoDaysAgo.get(Calendar.HOUR_OF_DAY) + ";test");
        ActivityController<Launcher> controller = start();
        Launcher launcher = controller.get();
        // The day-1 event, not yet day 7; the check comes back in 3 hours.
        assertTrue(SettingsStore.isRetention1Sent(launcher));
        assertFalse(SettingsStore.isRetention7Sent(launcher));
        // checkRunnable is queued on the handler, so another retention check is pending.
        assertTrue(launcher.handler.hasCallbacks(launcher.checkRunnable));

        // The first-run cling goes on a tap, and stays dismissed.
        Cling cling = (Cling) launcher.contentView.getChildAt(launcher.contentView.getChildCount() - 1);
        cling.performClick();
        settle();
        assertNull(cling.getParent());
        // The dismissed flag may appear later than the tap, so it is polled up to 500 times at 20
        // ms intervals, 10 seconds at most, before the final assert.
        for (int i = 0; i < 500 && !launcher.sharedPrefs.getBoolean(Launcher.CLING_WORKSPACE_DISMISSED, false); i++) {
            Thread.sleep(20);
        }
        assertTrue(launcher.sharedPrefs.getBoolean(Launcher.CLING_WORKSPACE_DISMISSED, false));

        // Home pressed while the drawer shows: it closes.
        launcher.showAppList(false, ContentType.Applications, true);
        assertEquals(View.INVISIBLE, launcher.contentView.getVisibility());
        // Delivering a MAIN/HOME intent to the running activity is how the home key press reaches
        // it here.
        controller.newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        settle();
        assertFalse(launcher.isAllAppsVisible());
        assertEquals(View.VISIBLE, launcher.contentView.getVisibility());

        // A fullscreen window leaves fullscreen for the notification panel, and is back with the focus.
        GestureActions.setFullscreen(launcher, true);
        launcher.prepareStatusBar();
        // The value is 1792 while the notification panel is prepared; once focus returns the flags
        // rise by 4 to 1796, one more bit set.
        assertEquals(1792, launcher.systemUiFlags);
        launcher.onWindowFocusChanged(true);
        assertEquals(1796, launcher.systemUiFlags);

        // Tearing the activity all the way down clears the static Launcher.workspace.
        controller.pause().stop().destroy();
        settle();
        assertNull(Launcher.workspace);
    }
}
