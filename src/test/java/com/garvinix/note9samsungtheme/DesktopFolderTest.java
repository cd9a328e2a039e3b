package com.garvinix.note9samsungtheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J4: a desktop folder opens over the launcher, closes, and is deleted with its rows. */
@RunWith(RobolectricTestRunner.class)
public class DesktopFolderTest {

    private static long row(String title, long container, int itemType) {
        ContentValues v = new ContentValues();
        v.put("title", title);
        v.put("container", container);
        v.put("screen", 0);
        v.put("cellX", 1);
        v.put("cellY", 2);
        v.put("spanX", 1);
        v.put("spanY", 1);
        v.put("itemType", itemType);
        if (itemType != 2) {
            v.put("intent", new Intent(Intent.ACTION_MAIN).setClassName("com.example", "com.example.Mail").toUri(0));
        }
        Uri uri = LauncherApplication.getInstance().getContentResolver().insert(SettingsProvider.CONTENT_URI, v);
        return Long.parseLong(uri.getLastPathSegment());
    }

    private static void settle() {
        LauncherApplication.getInstance().getModel().flushWorkerThread();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void folderOpensClosesAndIsDeleted() {
        long folderId = row("Tools", -100, 2);
        row("Mail", folderId, 0);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        settle();
        CellLayout page = Launcher.workspace.getPageAt(0);
        FolderIcon icon = (FolderIcon) launcher.findItemView(folderId);
        assertSame(page, Launcher.workspace.getParentLayout(icon));
        assertEquals("Tools", icon.getText().toString());
        assertTrue(page.isOccupied(1, 2));

        icon.performClick();
        View panel = launcher.openingFolder;
        assertSame(launcher.contentView, panel.getParent());
        assertEquals(View.INVISIBLE, icon.getVisibility());
        TextView mail = (TextView) panel.findViewWithTag(((FolderInfo) icon.getTag()).contents.get(0));
        assertEquals("Mail", mail.getText().toString());

        launcher.closeFolder();
        settle();
        assertNull(panel.getParent());
        assertEquals(View.VISIBLE, icon.getVisibility());

        launcher.removeFolder(icon);
        settle();
        assertNull(icon.getParent());
        assertFalse(page.isOccupied(1, 2));
        Cursor c = launcher.getContentResolver().query(SettingsProvider.CONTENT_URI, null,
                "_id = ? OR container = ?", new String[]{"" + folderId, "" + folderId}, null);
        assertEquals(0, c.getCount());
        c.close();
    }
}
