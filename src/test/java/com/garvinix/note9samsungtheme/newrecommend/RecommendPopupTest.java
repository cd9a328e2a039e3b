/*
 * Sets up a fake install of a package that has a launcher activity, writes recommend.json and one
 * local icon to the files folder, and starts NewInstallNotifyService with that package in
 * extra_pkg. The popup the service adds is read back from the window manager shadow's list of
 * views. The tests check which titles fill the slots and that the local icon loads, then that
 * launching, Back and onDestroy each remove the popup; launching and Back also leave the service
 * stopped by itself.
 */
package com.garvinix.note9samsungtheme.newrecommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvinix.note9samsungtheme.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * After an install the service shows the popup with up to four recommended apps from the ad
 * stand-in's list; launch opens the new app and closes, Back closes through the broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendPopupTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created in the setup method before each test, and reused by the third test for a second
     * start.
     */
    private NewInstallNotifyService service;

    /**
     * nonLocalizedLabel is the label the popup shows, as in "New App installed".
     */
    private void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Before
    public void installAndRecommend() throws Exception {
        install("com.example.newapp", "New App");
        ComponentName main = new ComponentName("com.example.newapp", "com.example.newapp.Main");
        // The launcher activity is what the launch button starts.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);

        // An 8 by 8 PNG that only item p1 refers to through iconPath.
        File icon = new File(app.getFilesDir(), "one.png");
        FileOutputStream out = new FileOutputStream(icon);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Five items: three market links and two others; the popup fills four slots
        FileWriter json = new FileWriter(new File(app.getFilesDir(), "recommend.json"));
        json.write("[{\"packageName\":\"p1\",\"title\":\"One\",\"clickUrl\":\"market://details?id=p1\",\"iconPath\":\""
                + icon.getPath() + "\"},"
                + "{\"packageName\":\"p2\",\"title\":\"Two\",\"clickUrl\":\"https://play.google.com/x\"},"
                + "{\"packageName\":\"p3\",\"title\":\"Three\",\"clickUrl\":\"market://details?id=p3\"},"
                + "{\"packageName\":\"p4\",\"title\":\"Four\",\"clickUrl\":\"https://example.com/4\"},"
                + "{\"packageName\":\"p5\",\"title\":\"Five\",\"clickUrl\":\"https://example.com/5\"}]");
        json.close();

        Intent intent = new Intent(app, NewInstallNotifyService.class).putExtra("extra_pkg", "com.example.newapp");
        // Flags 0 and start id 1; the popup is expected to be up once startCommand returns.
        service = Robolectric.buildService(NewInstallNotifyService.class, intent).create().startCommand(0, 1).get();
    }

    /**
     * Every view currently added through the application's WindowManager; removal empties the
     * list.
     */
    private static List<View> popups() {
        return ((ShadowWindowManagerImpl) shadowOf(RuntimeEnvironment.getApplication()
                .getSystemService(android.view.WindowManager.class))).getViews();
    }

    @Test
    public void popupListsFourRecommendationsAndLaunchCloses() {
        assertEquals(1, popups().size());
        View root = popups().get(0);
        assertEquals("New App installed", ((TextView) root.findViewById(R.id.recommend_title)).getText().toString());
        Set<String> names = new HashSet<String>();
        int[] nameIds = {R.id.recommend_name1, R.id.recommend_name2, R.id.recommend_name3, R.id.recommend_name4};
        int[] iconIds = {R.id.recommend_icon1, R.id.recommend_icon2, R.id.recommend_icon3, R.id.recommend_icon4};
        boolean localIconShown = false;
        // The slot order is not fixed, so names go into a set and the icon check follows wherever
        // "One" landed.
        for (int i = 0; i < 4; i++) {
            String name = ((TextView) root.findViewById(nameIds[i])).getText().toString();
            names.add(name);
            if (name.equals("One")) {
                localIconShown = ((ImageView) root.findViewById(iconIds[i])).getDrawable() instanceof BitmapDrawable;
            }
        }
        // The three market links come first, one of the two others fills the fourth slot
        assertEquals(4, names.size());
        assertTrue(names.containsAll(java.util.Arrays.asList("One", "Two", "Three")));
        assertTrue(localIconShown);

        // Launch starts the new app, removes the popup and stops the service.
        root.findViewById(R.id.recommend_launch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.newapp", launched.getComponent().getPackageName());
        assertEquals(0, popups().size());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void backClosesThroughBroadcast() {
        // The popup root is a NewRecommendView; Back on it closes the popup and starts no
        // activity.
        NewRecommendView root = (NewRecommendView) popups().get(0);
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, popups().size());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void nextInstallShowsItsOwnPopupAndStopRemovesIt() throws Exception {
        install("com.example.other", "Other App");
        // One market link and four ads of one other app: two distinct apps for four slots.
        FileWriter json = new FileWriter(new File(app.getFilesDir(), "recommend.json"));
        // p2 repeats four times, so only two distinct titles exist for four slots.
        json.write("[{\"packageName\":\"p1\",\"title\":\"One\",\"clickUrl\":\"market://details?id=p1\"}");
        for (int i = 0; i < 4; i++) {
            json.write(",{\"packageName\":\"p2\",\"title\":\"Two\",\"clickUrl\":\"https://example.com/2\"}");
        }
        json.write("]");
        json.close();
        // The fill ends with the two (on a thread of its own, so that a fill that does not end fails).
        final boolean[] shown = new boolean[1];
        Thread fill = new Thread(() -> shown[0] = new RecommendPopup(app, "com.example.other").shouldShow());
        // A daemon thread does not keep the JVM alive if the fill never ends.
        fill.setDaemon(true);
        fill.start();
        fill.join(20000);
        assertFalse(fill.isAlive());
        assertTrue(shown[0]);
        // A second start on the same service, with start id 2, leaves exactly one popup, now for
        // the other app.
        service.onStartCommand(new Intent(app, NewInstallNotifyService.class).putExtra("extra_pkg", "com.example.other"), 0, 2);

        assertEquals(1, popups().size());
        View root = popups().get(0);
        assertEquals("Other App installed", ((TextView) root.findViewById(R.id.recommend_title)).getText().toString());
        Set<String> names = new HashSet<String>();
        // Only the first two slots are read; together they must hold exactly "One" and "Two".
        names.add(((TextView) root.findViewById(R.id.recommend_name1)).getText().toString());
        names.add(((TextView) root.findViewById(R.id.recommend_name2)).getText().toString());
        assertEquals(new HashSet<String>(java.util.Arrays.asList("One", "Two")), names);

        // Destroying the service removes the popup that is still showing.
        service.onDestroy();
        assertEquals(0, popups().size());
    }
}
