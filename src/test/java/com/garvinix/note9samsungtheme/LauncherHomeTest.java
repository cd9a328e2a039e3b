/*
 * Starts the Launcher on prepared favorites rows and checks how those rows become desktop, hotseat
 * and folder views. It also checks how a broadcast creates drawer folders, how edit mode is
 * entered and left, and how touch gestures on the workspace run actions stored in the default
 * preferences. shadowApp records the broadcasts and started activities, so the tests read the
 * launcher's effects from it instead of from real apps. The gesture test first sets one action
 * through the preference screen and then has the launcher read that same stored preference back.
 */
package com.garvinix.note9samsungtheme;

import static com.garvinix.note9samsungtheme.LauncherTestSupport.app;
import static com.garvinix.note9samsungtheme.LauncherTestSupport.row;
import static com.garvinix.note9samsungtheme.LauncherTestSupport.settle;
import static com.garvinix.note9samsungtheme.LauncherTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvinix.note9samsungtheme.setting.pref.GestureAndButtonsPrefActivity;
import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;
import com.garvinix.note9samsungtheme.util.GestureActions;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** The launcher's start, the drawer folder broadcast, edit mode and the desktop gestures. */
@RunWith(RobolectricTestRunner.class)
public class LauncherHomeTest {
    /**
     * getNextStartedActivity pops recorded intents in order, so stale ones must be cleared or
     * consumed before the next check.
     */
    private final ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());

    @Test
    public void startBindsTheFavoritesOnTheWorkspace() {
        // Mail goes on screen 0 at cell (1, 2) of container -100.
        long mail = row("Mail", app("com.example", "com.example.Mail"), -100, 0, 1, 2, 0);
        // Item type 2 is a folder; Calc is put inside it by using the folder's id as its
        // container.
        long tools = row("Tools", null, -100, 1, 0, 0, 2);
        row("Calc", app("com.example", "com.example.Calc"), tools, 0, 0, 0, 0);
        // Container -101 puts Phone in the hotseat, as the assertion on the hotseat's container
        // shows.
        long phone = row("Phone", app("com.example", "com.example.Phone"), -101, 0, 2, 0, 0);
        // A folder row with no children, which the load removes.
        long empty = row("Empty", null, -100, 0, 3, 0, 2);
        Launcher launcher = start().get();

        BubbleTextView icon = (BubbleTextView) launcher.findItemView(mail);
        assertEquals("Mail", icon.getText().toString());
        assertSame(Launcher.workspace.getPageAt(0), Launcher.workspace.getParentLayout(icon));
        CellLayout.LayoutParams cell = (CellLayout.LayoutParams) icon.getLayoutParams();
        assertEquals(1, cell.cellX);
        assertEquals(2, cell.cellY);
        FolderIcon folder = (FolderIcon) launcher.findItemView(tools);
        // Screen 1 maps to workspace page 1.
        assertSame(Launcher.workspace.getPageAt(1), Launcher.workspace.getParentLayout(folder));
        assertEquals("Calc", ((FolderInfo) folder.getTag()).contents.get(0).title);
        assertSame(launcher.hotseat.getShortcutsContainer(), launcher.findItemView(phone).getParent());
        // Desktop folders are not drawer folders.
        assertTrue(LauncherModel.folders.isEmpty());
        // A folder that holds nothing goes, with its row.
        assertNull(launcher.findItemView(empty));
        Cursor c = launcher.getContentResolver().query(SettingsProvider.getContentUri(empty), null, null, null, null);
        // The empty folder's row was deleted from the table, not merely left unbound.
        assertEquals(0, c.getCount());
        c.close();
        icon.performClick();
        // The click starts Mail's activity, which the shadow app records.
        assertEquals("com.example.Mail", shadowApp.getNextStartedActivity().getComponent().getClassName());
        // The first start stamps the install day for the retention events.
        assertTrue(SettingsStore.getRetentionStamp(launcher).startsWith(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) + ";"));
        // After the first draw the post-init work starts the ad loads.
        Launcher.workspace.getViewTreeObserver().dispatchOnDraw();
        settle();
        boolean adsStarted = false;
        for (Intent sent : shadowApp.getBroadcastIntents()) {
            // Scans every recorded broadcast for the ad-load action.
            adsStarted |= "com.garvinix.note9samsungtheme.ACTION_UPDATA_BATMOBIAD".equals(sent.getAction());
        }
        assertTrue(adsStarted);
    }

    @Test
    public void drawerFolderBroadcastWritesRowsAndShowsTheFolder() {
        Launcher launcher = start().get();
        ArrayList<ComponentName> apps = new ArrayList<>();
        apps.add(new ComponentName("com.example", "com.example.Mail"));
        apps.add(new ComponentName("com.example", "com.example.Calc"));
        String action = "com.garvinix.note9samsungtheme.ACTION_DRAWER_ADD_FOLDER_EVENT";
        // The first broadcast has no title and the second names its folder Games; both carry the
        // same two apps.
        launcher.sendBroadcast(new Intent(action).putParcelableArrayListExtra("intent_key_apps", apps));
        launcher.sendBroadcast(new Intent(action).putParcelableArrayListExtra("intent_key_apps", apps)
                .putExtra("intent_key_title", "Games"));
        settle();

        // The drawer lists its folders first, by title.
        ViewGroup page = ((AppsCellLayout) launcher.appsPagedView.getChildAt(0)).getShortcutsContainer();
        for (int i = 0; i < 2; i++) {
            FolderInfo folder = (FolderInfo) ((FolderIcon) page.getChildAt(i)).getTag();
            // The untitled folder gets the title Folder, which sorts before Games.
            assertEquals(i == 0 ? "Folder" : "Games", ((TextView) page.getChildAt(i)).getText().toString());
            assertSame(folder, LauncherModel.folders.get(folder.id));
            // -200 is the drawer container; desktop folders stay out of LauncherModel.folders.
            assertEquals(-200, folder.container);
            // Each folder's two apps became rows whose container is the folder's id.
            Cursor c = launcher.getContentResolver().query(SettingsProvider.CONTENT_URI, null,
                    "container = ?", new String[]{"" + folder.id}, null);
            assertEquals(2, c.getCount());
            c.close();
        }
    }

    @Test
    public void editModeEntersLeavesByThePanelAndStaysOutWhenLocked() {
        Launcher launcher = start().get();
        View panel = launcher.findViewById(R.id.overview_panel);
        // Action 10 toggles edit mode; from NORMAL it moves the workspace to OVERVIEW and shows
        // the panel.
        GestureActions.dispatchAction(9, launcher, launcher, Launcher.workspace, 10, null, null);
        assertSame(WorkspaceState.OVERVIEW, Launcher.workspace.state);
        assertEquals(View.VISIBLE, panel.getVisibility());
        View themes = launcher.findViewById(R.id.overview_themes_button);
        // A press on a panel button dims it to PRESSED_ALPHA, and a cancel restores full opacity.
        themes.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(Launcher.PRESSED_ALPHA, themes.getAlpha(), 0f);
        themes.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        assertEquals(1f, themes.getAlpha(), 0f);

        // A click on the panel leaves edit mode after the delay.
        panel.performClick();
        // The click does not leave edit mode at once; the switch happens only when settle runs the
        // delayed work.
        assertSame(WorkspaceState.OVERVIEW, Launcher.workspace.state);
        settle();
        assertSame(WorkspaceState.NORMAL, Launcher.workspace.state);
        assertEquals(View.GONE, panel.getVisibility());

        // Action 8 locks the desktop: neither action 5 nor the toggle (stored on, so it first
        // turns off) enters edit mode; the toggle's refusal shows a hint that fades and goes.
        for (int action : new int[]{8, 5, 10, 10}) {
            GestureActions.dispatchAction(9, launcher, launcher, Launcher.workspace, action, null, null);
        }
        assertSame(WorkspaceState.NORMAL, Launcher.workspace.state);
        // The refused toggle adds its hint as contentView's last child.
        TextView hint = (TextView) launcher.contentView.getChildAt(launcher.contentView.getChildCount() - 1);
        assertEquals(launcher.getString(R.string.launcher_desktop_locked), hint.getText().toString());
        // Two settle calls give four seconds of looper time for the hint to fade and be removed.
        settle();
        settle();
        assertNull(hint.getParent());
    }

    private static float[] p(float x, float y) {
        return new float[]{x, y};
    }

    /**
     * Builds one MotionEvent with a pointer per point, ids counting up from 0 and the finger tool
     * type; meta state, buttons, device, edge flags, source and flags are 0 and both precisions
     * are 1.
     */
    private static MotionEvent event(int action, float[]... points) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        return MotionEvent.obtain(0, 0, action, points.length, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    /** One finger from a to b on the running launcher's workspace. */
    private static void swipe(float[] a, float[] b) {
        Launcher.workspace.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, a));
        // A single MOVE carries the whole distance from a to b in one step.
        Launcher.workspace.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, b));
        Launcher.workspace.dispatchTouchEvent(event(MotionEvent.ACTION_UP, b));
    }

    /** Two fingers down at a and b, moved to c and d, then lifted. */
    private static void twoFingers(float[] a, float[] b, float[] c, float[] d) {
        Launcher.workspace.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, a));
        // Second finger down: ACTION_POINTER_DOWN with pointer index 1 shifted into the action's
        // index bits.
        Launcher.workspace.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), a, b));
        Launcher.workspace.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, c, d));
        // Pointer index 1 lifts first, then the last finger ends the gesture at c.
        Launcher.workspace.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), c, d));
        Launcher.workspace.dispatchTouchEvent(event(MotionEvent.ACTION_UP, c));
    }

    @Test
    public void desktopGesturesRunTheirStoredActions() {
        // The gesture screen: a clockwise two-finger turn gets "Open shortcut" (7) from the
        // system's shortcut picker; a cancelled pick keeps the old action.
        GestureAndButtonsPrefActivity screen = Robolectric.buildActivity(GestureAndButtonsPrefActivity.class).setup().get();
        // The preference key as stored, spelling included.
        Preference rotate = screen.findPreference("pref_guesture_two_fingers_rotate_cw");
        Intent inbox = new Intent(Intent.ACTION_VIEW, Uri.parse("content://mail/inbox"));
        // Cancelled first, then accepted, so the first pass shows that a cancelled pick stores
        // nothing.
        for (int result : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            rotate.performClick(screen.getPreferenceScreen());
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(7);
            ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_CREATE_SHORTCUT, pick.intent.getAction());
            // Still 0 in both passes, because the picker's result is delivered only after this
            // check.
            assertEquals(0, SettingsStore.getTwoFingersRotateCwAction(screen));
            shadowOf(screen).receiveResult(pick.intent, result, new Intent()
                    .putExtra(Intent.EXTRA_SHORTCUT_INTENT, inbox).putExtra(Intent.EXTRA_SHORTCUT_NAME, "Inbox"));
        }
        // The accepted shortcut's name becomes the preference summary.
        assertEquals("Inbox", rotate.getSummary());
        // Drops the picker launch so later checks see only the launcher's activities.
        shadowApp.clearNextStartedActivities();

        Launcher launcher = start().get();
        // commit writes synchronously, so the workspace sees these actions at once; pinch-in's
        // string holds package;class;label for action 6.
        PreferenceManager.getDefaultSharedPreferences(launcher).edit()
                .putString("pref_guesture_swipe_up", "3")
                .putString("pref_guesture_pinch_in", "6")
                .putString("pref_guesture_pinch_in_string", "com.example;com.example.Mail;Mail")
                .putString("pref_guesture_two_fingers_up", "12").commit();
        // A 300-pixel upward move with 10 pixels of sideways drift counts as a swipe up, action 3,
        // which starts LauncherSetting.
        swipe(p(200, 400), p(190, 100));
        assertEquals(LauncherSetting.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
        // The fingers close from 300 to 100 pixels apart: a pinch in, which starts Mail from the
        // stored string.
        twoFingers(p(100, 300), p(400, 300), p(200, 300), p(300, 300));
        assertEquals("com.example.Mail", shadowApp.getNextStartedActivity().getComponent().getClassName());
        // A horizontal pair around (200, 300) turns vertical, with the left finger going to the
        // top and the right to the bottom; this clockwise quarter turn opens the Inbox shortcut
        // chosen above.
        twoFingers(p(100, 300), p(300, 300), p(200, 200), p(200, 400));
        assertEquals(inbox.getData(), shadowApp.getNextStartedActivity().getData());
        // Web search with no search app at all: the fallback toast.
        shadowApp.checkActivities(true);
        // Both fingers move up 200 pixels, which is the two-finger up gesture, action 12.
        twoFingers(p(100, 500), p(300, 500), p(100, 300), p(300, 300));
        assertEquals(launcher.getString(R.string.home_message_search_na), ShadowToast.getTextOfLatestToast());
    }
}
