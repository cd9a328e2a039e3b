/*
 * Checks a desktop folder's whole life in one launcher. The folder is placed from its seeded row,
 * opened by a click into a panel over the content view, closed, and then removed. After removal,
 * both its own row and its child's row are gone from the provider.
 */
package com.garvinix.note9samsungtheme;

import static com.garvinix.note9samsungtheme.LauncherTestSupport.app;
import static com.garvinix.note9samsungtheme.LauncherTestSupport.row;
import static com.garvinix.note9samsungtheme.LauncherTestSupport.settle;
import static com.garvinix.note9samsungtheme.LauncherTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A desktop folder opens over the launcher, closes, and is deleted with its rows. */
@RunWith(RobolectricTestRunner.class)
public class DesktopFolderTest {

    @Test
    public void folderOpensClosesAndIsDeleted() {
        // The fifth and sixth arguments become the folder's cell, 1 and 2, as the cell asserts
        // below confirm. Mail's row names the folder's id as its container.
        long folderId = row("Tools", null, -100, 0, 1, 2, 2);
        row("Mail", app("com.example", "com.example.Mail"), folderId, 0, 0, 0, 0);
        Launcher launcher = start().get();
        CellLayout page = Launcher.workspace.getPageAt(0);
        FolderIcon icon = (FolderIcon) launcher.findItemView(folderId);
        CellLayout.LayoutParams cell = (CellLayout.LayoutParams) icon.getLayoutParams();
        assertEquals(1, cell.cellX);
        assertEquals(2, cell.cellY);

        icon.performClick();
        View panel = launcher.openingFolder;
        assertSame(launcher.contentView, panel.getParent());
        // While the folder is open, its icon is hidden.
        assertEquals(View.INVISIBLE, icon.getVisibility());
        TextView mail = (TextView) panel.findViewWithTag(((FolderInfo) icon.getTag()).contents.get(0));
        assertEquals("Mail", mail.getText().toString());

        // Closing detaches the panel and shows the icon again. settle is needed before these
        // checks.
        launcher.closeFolder();
        settle();
        assertNull(panel.getParent());
        assertEquals(View.VISIBLE, icon.getVisibility());

        launcher.removeFolder(icon);
        settle();
        assertNull(icon.getParent());
        // The page is empty again: a span over all its cells fits.
        assertTrue(page.findCellForSpan(new int[2], page.countX, page.countY));
        // Both the folder row (its _id) and its child rows (container = folder id) must be
        // deleted.
        Cursor c = launcher.getContentResolver().query(SettingsProvider.CONTENT_URI, null,
                "_id = ? OR container = ?", new String[]{"" + folderId, "" + folderId}, null);
        assertEquals(0, c.getCount());
        c.close();
    }
}
