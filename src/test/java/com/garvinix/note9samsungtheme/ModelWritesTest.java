package com.garvinix.note9samsungtheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The model's writes reach the favorites table, the model and the UI. */
@RunWith(RobolectricTestRunner.class)
public class ModelWritesTest {
    private final LauncherApplication app = LauncherApplication.getInstance();
    private final LauncherModel model = app.getModel();
    private final RecordingCallbacks callbacks = new RecordingCallbacks();

    private ShortcutItem shortcut(String name) {
        // The rows and calls checked below expect this item's title to read "com.example." plus
        // the name.
        return new ShortcutItem(new ComponentName("com.example", "com.example." + name), model.iconCache);
    }

    /** The Launcher's start: the model loads the table and binds it to the callbacks. */
    private void load() {
        model.initialize(callbacks);
        model.startLoader();
        settle();
    }

    /** Lets the worker's queue and then the main looper run out. */
    private void settle() {
        model.flushWorkerThread();
        // idle() runs only the main-looper tasks due now. Delayed posts stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** "title container screen cellX cellY" of each row, by id. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        Cursor c = app.getContentResolver().query(SettingsProvider.CONTENT_URI,
                new String[]{"title", "container", "screen", "cellX", "cellY"}, null, null, "_id");
        while (c.moveToNext()) {
            rows.add(c.getString(0) + " " + c.getString(1) + " " + c.getString(2) + " " + c.getString(3) + " " + c.getString(4));
        }
        c.close();
        return rows;
    }

    @Test
    public void writesReachTheTableTheModelAndTheUi() {
        load();
        ShortcutItem mail = shortcut("Mail");
        ShortcutItem maps = shortcut("Maps");
        // Mail goes to container -100, the desktop, and Maps to container 5.
        LauncherModel.addItemToDatabase(app, mail, -100L, 0L, 0, 0);
        LauncherModel.addItemToDatabase(app, maps, 5L, 0L, 1, 0);
        settle();
        // UnreadUpdateRunnable: only the desktop shortcut asks for the unread counts.
        int unread = 0;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.garvinix.note9samsungtheme.ACTION_UNREAD_UPDATE_APP".equals(sent.getAction())) {
                unread++;
            }
        }
        // Exactly one unread request goes out, Mail's, because Maps is not in container -100.
        assertEquals(1, unread);

        // UpdateItemRunnable, then syncItem shows the item where it is now.
        LauncherModel.moveItemInDatabase(app, mail, -100L, 2L, 3, 1);
        LauncherModel.moveItemInDatabase(app, maps, -100L, 1L, 0, 0);
        settle();
        // Mail leaves container -100 for container 5, so the UI drops it instead of updating it.
        LauncherModel.moveItemInDatabase(app, mail, 5L, 0L, 0, 1);
        settle();
        // Rows are ordered by _id, so Mail, the first inserted, comes first.
        assertEquals(Arrays.asList("com.example.Mail 5 0 0 1", "com.example.Maps -100 1 0 0"), rows());
        // The first two moves give one updateItems each. The third, out of the desktop, gives
        // removeItem.
        assertEquals(Arrays.asList("updateItems [com.example.Mail]", "updateItems [com.example.Maps]",
                "removeItem com.example.Mail"), callbacks.calls);
        // Only Maps is still on the desktop, so only it stays in the model's workspace list.
        assertEquals(Arrays.asList(maps), LauncherModel.workspaceItems);

        // BatchUpdateRunnable moves both to the hotseat in one batch.
        LauncherModel.moveItemsInDatabase(app, new ArrayList<ItemInfo>(Arrays.asList(mail, maps)), -101L, 0L);
        settle();
        assertEquals(Arrays.asList("com.example.Mail -101 0 0 1", "com.example.Maps -101 0 0 0"), rows());

        // ModelItemRunnable: another object under the id of a model item is reported.
        ShortcutItem copy = new ShortcutItem(mail);
        PrintStream stderr = System.err;
        ByteArrayOutputStream reported = new ByteArrayOutputStream();
        // The stream flushes on every write, so the report is in the buffer before it is read.
        System.setErr(new PrintStream(reported, true));
        try {
            LauncherModel.checkItemInfo(copy);
            settle();
        } finally {
            // Restored in finally, so a failing check does not leave System.err redirected.
            System.setErr(stderr);
        }
        assertTrue(reported.toString().contains("is not the model's item"));

        // CallbackRunner: after a theme change the items drop their cached icons and are rebound.
        assertNotNull(maps.loadIcon(model.iconCache));
        callbacks.calls.clear();
        model.refreshItems();
        // Only the main looper is idled. The rebind must arrive through it alone.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(maps.iconBitmap);
        assertEquals(Arrays.asList("updateItems [com.example.Maps, com.example.Mail]"), callbacks.calls);
    }
}
