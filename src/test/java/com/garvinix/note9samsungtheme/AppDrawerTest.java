/*
 * Robolectric tests that register fake launchable apps with the shadow package manager, start the
 * launcher and then check the app drawer. They drive it through gestures, preferences and package
 * broadcasts. install must run before anything reads the package list, and row seeds desktop rows,
 * so both come before the launcher starts, except where a test starts the launcher first to check
 * a later install. labels, headers and tap read or poke the drawer's views. settle is called after
 * each step whose effect is checked next.
 */
package com.garvinix.note9samsungtheme;

import static com.garvinix.note9samsungtheme.LauncherTestSupport.app;
import static com.garvinix.note9samsungtheme.LauncherTestSupport.row;
import static com.garvinix.note9samsungtheme.LauncherTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.garvinix.note9samsungtheme.newrecommend.NewInstallNotifyService;
import com.garvinix.note9samsungtheme.util.GestureActions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

/** The app drawer opens from the gestures, shows its pages or its sectioned list, and closes. */
@RunWith(RobolectricTestRunner.class)
public class AppDrawerTest {
    /**
     * One day in milliseconds, 86,400,000. Zebra, installed 40 days back, lands under "Older" and
     * Alpha, installed now, under "Today".
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * Package names are "com.example." plus the lowercased label, so "Alpha" becomes
     * com.example.alpha, the name the assertions use.
     */
    private void install(String label, long installTime) {
        ComponentName cn = new ComponentName("com.example." + label.toLowerCase(), "com.example.Main");
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = cn.getPackageName();
        pkg.firstInstallTime = installTime;
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = pkg.packageName;
        // The shadow belongs to the application's package manager, which is the one the launcher
        // queries later.
        ShadowPackageManager pm = shadowOf(LauncherApplication.getInstance().getPackageManager());
        pm.installPackage(pkg);
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = pkg.packageName;
        activity.name = cn.getClassName();
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = pkg.applicationInfo;
        pm.addOrUpdateActivity(activity);
        // A launcher-intent query returns the activity only because of this MAIN plus LAUNCHER
        // filter.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(cn, filter);
    }

    /** The drawer's labels of the two test apps, in order; Alpha is tapped. */
    private static ArrayList<String> labels(AppsCustomizePagedView drawer) {
        // Only page 0 is read, and the cast assumes the paged layout, so this fails once list mode
        // is on.
        ArrayList<String> labels = new ArrayList<>();
        ShortcutContainer icons = ((AppsCellLayout) drawer.getChildAt(0)).getShortcutsContainer();
        for (int i = 0; i < icons.getChildCount(); i++) {
            String label = ((TextView) icons.getChildAt(i)).getText().toString();
            // Only the two test labels are kept, so any other icon on the page has no effect on
            // the result.
            if (label.equals("Alpha") || label.equals("Zebra")) {
                labels.add(label);
            }
            // The click on Alpha starts its activity, which the first test reads back with
            // getNextStartedActivity.
            if (label.equals("Alpha")) {
                icons.getChildAt(i).performClick();
            }
        }
        return labels;
    }

    private static ArrayList<String> headers(AppsCustomizePagedView drawer) {
        // The cast assumes list mode. In the adapter, section headers are the String items and
        // every other item is skipped.
        ListAdapter adapter = ((AppsListView) drawer.getChildAt(0)).getListView().getAdapter();
        ArrayList<String> headers = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof String) {
                headers.add((String) adapter.getItem(i));
            }
        }
        return headers;
    }

    /**
     * Sends a down and, 20 ms later, an up at the same point. Two of these 100 ms apart make the
     * double tap.
     */
    private static void tap(View view, long time) {
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 50, 50, 0));
    }

    @Test
    public void drawerOpensShowsAppsAndCloses() {
        install("Zebra", System.currentTimeMillis() - 40 * DAY);
        install("Alpha", System.currentTimeMillis());
        // commit writes synchronously, so the launcher started on the next line already sees
        // swipe-up set to "4" and the desktop double tap turned off.
        PreferenceManager.getDefaultSharedPreferences(LauncherApplication.getInstance()).edit()
                .putString("pref_guesture_swipe_up", "4")
                .putBoolean("pref_guesture_desktop_double_tap_disabled", true).commit();
        Launcher launcher = LauncherTestSupport.start().get();
        AppsCustomizePagedView drawer = launcher.appsPagedView;
        assertEquals(Arrays.asList("Alpha", "Zebra"), labels(drawer));
        // This started activity comes from the Alpha click inside labels.
        assertEquals("com.example.alpha", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());

        // Swipe up: action 4, showAppList.
        GestureActions.dispatchGesture(3, launcher, launcher, Launcher.workspace);
        settle();
        assertEquals(View.VISIBLE, launcher.allAppsTabHost.getVisibility());
        assertTrue(launcher.isAllAppsVisible());
        // Back closes the drawer: the tab host goes GONE and the content view is VISIBLE again.
        launcher.onBackPressed();
        settle();
        assertEquals(View.GONE, launcher.allAppsTabHost.getVisibility());
        assertEquals(View.VISIBLE, launcher.contentView.getVisibility());

        // A double tap on the desktop with its action turned off: action 13, openAppDrawer.
        long now = SystemClock.uptimeMillis();
        tap(Launcher.workspace, now);
        tap(Launcher.workspace, now + 100);
        settle();
        assertTrue(launcher.isAllAppsVisible());
        assertEquals(View.VISIBLE, launcher.allAppsTabHost.getVisibility());

        // List mode: sections by install age, newest first (1) or oldest first (2), or by letter (0).
        PreferenceManager.getDefaultSharedPreferences(launcher).edit()
                .putString("pref_drawer_layout_mode", "Vertical with category")
                .putString("pref_drawer_sort_type", "1").commit();
        // The layout mode changes from pages to a sectioned list, so the drawer is rebuilt through
        // onAppsChanged and settled before headers reads the list adapter.
        drawer.onAppsChanged();
        settle();
        assertEquals(Arrays.asList("Today", "Older"), headers(drawer));
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putString("pref_drawer_sort_type", "2").commit();
        // These checks follow with no settle, so refreshPages is expected to rebuild the sections
        // synchronously when only the sort type changes.
        drawer.refreshPages();
        assertEquals(Arrays.asList("Older", "Today"), headers(drawer));
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putString("pref_drawer_sort_type", "0").commit();
        drawer.refreshPages();
        ArrayList<String> letters = headers(drawer);
        // The header list goes into the message, so a failure shows the actual sections.
        assertTrue(letters.toString(), letters.indexOf("A") < letters.indexOf("Z"));
    }

    /** The system's broadcast for the package, as the running launcher gets it. */
    private static void packageBroadcast(Launcher launcher, String action, String pkg) {
        // The package travels in a "package:" URI, the form the system uses for these broadcasts.
        // Sending through the launcher reaches the receivers it registered.
        launcher.sendBroadcast(new Intent(action, Uri.fromParts("package", pkg, null)));
        settle();
    }

    @Test
    public void installedAppJoinsTheDrawerAndIsRecommendedFor() {
        Launcher launcher = LauncherTestSupport.start().get();
        // The app is installed after start, so it can reach the drawer only through the ADDED
        // broadcast.
        install("Alpha", System.currentTimeMillis());
        packageBroadcast(launcher, Intent.ACTION_PACKAGE_ADDED, "com.example.alpha");
        assertEquals(Collections.singletonList("Alpha"), labels(launcher.appsPagedView));
        // Other services started during launch are skipped until the new-install one turns up. If
        // it never does, service becomes null and the loop fails the test.
        Intent service = shadowOf(launcher.getApplication()).getNextStartedService();
        while (!NewInstallNotifyService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(launcher.getApplication()).getNextStartedService();
        }
        assertEquals("com.example.alpha", service.getStringExtra("extra_pkg"));
    }

    @Test
    public void removedAppLeavesTheDrawerTheDesktopAndItsFolder() {
        install("Alpha", System.currentTimeMillis());
        // Alpha gets a desktop row (container -100) and a row inside the folder. Zebra shares the
        // folder, so the folder outlives Alpha's removal.
        long shortcut = row("Alpha", app("com.example.alpha", "com.example.Main"), -100, 0, 0, 0, 0);
        long folder = row("Folder", null, -100, 0, 1, 0, 2);
        long inFolder = row("Alpha", app("com.example.alpha", "com.example.Main"), folder, 0, 0, 0, 0);
        row("Zebra", app("com.example.zebra", "com.example.Main"), folder, 0, 1, 0, 0);
        Launcher launcher = LauncherTestSupport.start().get();
        View view = launcher.findItemView(shortcut);

        ShadowPackageManager pm = shadowOf(launcher.getPackageManager());
        // The shadow forgets the app before the broadcast, so a fresh query by the launcher no
        // longer returns it.
        pm.removeActivity(new ComponentName("com.example.alpha", "com.example.Main"));
        pm.removePackage("com.example.alpha");
        packageBroadcast(launcher, Intent.ACTION_PACKAGE_REMOVED, "com.example.alpha");
        // The view captured before the removal is now detached, and a lookup by its id finds
        // nothing.
        assertNull(view.getParent());
        assertNull(launcher.findItemView(shortcut));
        assertEquals(Collections.emptyList(), labels(launcher.appsPagedView));
        FolderInfo folderInfo = (FolderInfo) launcher.findItemView(folder).getTag();
        // Only Zebra is left in the folder.
        assertEquals(1, folderInfo.contents.size());
        // Both of Alpha's rows, on the desktop and in the folder, are gone from the provider.
        // Zebra's row is outside this query.
        Cursor c = launcher.getContentResolver().query(SettingsProvider.CONTENT_URI, null, "_id IN (?, ?)",
                new String[]{String.valueOf(shortcut), String.valueOf(inFolder)}, null);
        assertEquals(0, c.getCount());
        c.close();
    }
}
