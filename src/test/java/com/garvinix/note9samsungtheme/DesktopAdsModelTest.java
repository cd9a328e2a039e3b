/*
 * Tests LauncherModel's desktop ad jobs. Each job is queued on the model's worker thread, and
 * flushWorkerThread runs it before any assertion. adRow inserts the desktop ad row a slot is
 * matched by. Results are read back from the broadcasts the application sent and from
 * "StatsTracker" log lines.
 */
package com.garvinix.note9samsungtheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;

import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The desktop ad jobs LauncherModel runs on its worker thread. */
@RunWith(RobolectricTestRunner.class)
public class DesktopAdsModelTest {
    private final LauncherApplication app = LauncherApplication.getInstance();

    /**
     * Stores a desktop row (container -100, itemType 1) whose intent is the app's own scheme with
     * the slot as host, e.g. "<package>://s_ad_first/" with NEW_TASK. Returns the new row id taken
     * from the last segment of the inserted URI.
     */
    private long adRow(String slot) throws Exception {
        ContentValues v = new ContentValues();
        v.put("title", "Old ad");
        v.put("container", -100);
        v.put("itemType", 1);
        v.put("intent", Intent.parseUri(app.getPackageName() + "://" + slot + "/", 0)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).toUri(0));
        return Long.parseLong(app.getContentResolver().insert(SettingsProvider.CONTENT_URI, v).getLastPathSegment());
    }

    @Test
    public void refreshDesktopAdsOffersTheNextAdForTheSlotRow() throws Exception {
        long id = adRow("s_ad_first");
        File files = app.getFilesDir();
        // The ad list and the icon live in the files directory, and the icon is stored as
        // ad_icons/<packageName>.png.
        try (FileOutputStream out = new FileOutputStream(new File(files, "ads.json"))) {
            out.write("[{\"packageName\":\"com.ad.game\",\"title\":\"Game\",\"clickUrl\":\"market://details?id=com.ad.game\",\"adType\":3}]"
                    .getBytes("UTF-8"));
        }
        File icon = new File(files, "ad_icons/com.ad.game.png");
        icon.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(icon)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        LauncherModel.refreshDesktopAds(app);
        app.getModel().flushWorkerThread();

        Intent update = null;
        // The last matching broadcast wins. If none is sent, update stays null and the next
        // assertion throws.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.garvinix.note9samsungtheme.updata_ad_icon_action".equals(sent.getAction())) {
                update = sent;
            }
        }
        // Joining the four fields into one string lets a single failure show the row id, the ad
        // title, the slot as intent_str and the icon path together.
        assertEquals(id + " Game s_ad_first " + icon.getPath(), update.getIntExtra("_id", -1) + " "
                + update.getStringExtra("_title") + " " + update.getStringExtra("intent_str") + " "
                + update.getStringExtra("_icon_path"));
        // save_info begins with the package name, the click URL and the ad type, joined by ";;".
        assertTrue(update.getStringExtra("save_info").startsWith("com.ad.game;;market://details?id=com.ad.game;;3;;"));
    }

    private List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("StatsTracker")) {
            // Everything up to the first space is dropped, so only the event text is compared.
            events.add(log.msg.substring(log.msg.indexOf(' ') + 1));
        }
        return events;
    }

    @Test
    public void checkBatAdsReportsTheSlotsAgainstTheTable() throws Exception {
        for (int slot = 0; slot < 3; slot++) {
            // Slots 0 to 2 get ad types 1 to 3, so slot 1's record carries type 2.
            SettingsStore.saveAdInfo(app, slot, "com.ad.app" + slot + ";;url;;" + (slot + 1) + ";;extra;;App");
        }
        LauncherModel.checkBatAds(app);
        app.getModel().flushWorkerThread();
        // The device's country is "us": its events name the second slot's ad type.
        assertTrue(events().contains("delete_ad_2"));

        // Once a row for the "us" slot exists, the same check reports not_install instead of
        // delete.
        adRow("kk_ad_us");
        LauncherModel.checkBatAds(app);
        app.getModel().flushWorkerThread();
        assertTrue(events().contains("not_install_ad_2"));
    }

    @Test
    public void anEmptySlotRecordSkipsOnlyItsOwnEvent() throws Exception {
        // Only the "us" slot (1) has a record; the first slot's row is there with no record.
        SettingsStore.saveAdInfo(app, 1, "com.ad.app1;;url;;2;;extra;;App");
        adRow("kk_ad_global");
        adRow("kk_ad_us");
        LauncherModel.checkBatAds(app);
        app.getModel().flushWorkerThread();
        // Exactly one event: the global row has no record behind it and yields nothing, while the
        // "us" slot still reports.
        assertEquals(java.util.Arrays.asList("not_install_ad_2"), events());
    }
}
