/*
 * Reports ad statistics per ad slot by checking whether the advertised app is installed and
 * whether the slot's launcher row still exists, then sending install, not-installed or deleted
 * events to the stats tracker. Each record comes from SettingsStore as fields joined by ";;".
 * Field 0 is the package checked for installation, and field 2 is the ad type appended to each
 * event name. The first pass covers three slots and picks among them by country. A second pass,
 * gated on connectivity, covers two slots read through getIndiaAdInfo. Rows are found by querying
 * SettingsProvider for the exact intent URI string of each slot.
 */
package com.garvinix.note9samsungtheme;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import java.net.URISyntaxException;

/**
 * 广告是否已安装
 * 
 */
final class AdInstallChecker implements Runnable {
	/**
	 * Used for the content resolver, settings reads, install checks and the tracker.
	 */
	final Context appContext;

	AdInstallChecker(Context appContext) {
		this.appContext = appContext;
	}

	@Override
	public final void run() {
        final ContentResolver cr = appContext.getContentResolver();

        // Country code that decides which record's install and delete events are sent in the first
        // pass.
        final String channel = com.s.ad.AdConfig.getCountry(appContext);
        final com.s.adinstall.StatsTracker tracker = com.s.adinstall.StatsTracker.getInstance(appContext);
        // Declared before the try so the finally block can close whichever cursors were opened,
        // even after an exception.
        Cursor firstCursor = null;
        Cursor secondCursor = null;
        Cursor thirdCursor = null;
        try {
            // app first
            String recordFirst = com.garvinix.note9samsungtheme.setting.prefs.SettingsStore.getAdInfo(
                    appContext, 0);
            String recordSecond = com.garvinix.note9samsungtheme.setting.prefs.SettingsStore
                    .getAdInfo(appContext, 1);
            String recordThird = com.garvinix.note9samsungtheme.setting.prefs.SettingsStore.getAdInfo(
                    appContext, 2);

            String[] params = recordFirst.split(";;");
            String[] params_second = recordSecond.split(";;");
            String[] params_third = recordThird.split(";;");

            // Stops only when none of the three records has five fields. If at least one does, the
            // events of the others are skipped by track below.
            if (params.length != 5 && params_second.length != 5 && params_third.length != 5) {
                // Returning here still runs the finally block, but it also skips the
                // connectivity-gated second pass below.
                return;
            }
            boolean isExistFirst = com.garvinix.note9samsungtheme.util.AppInstallHelper
                    .isAppInstalled(
                    appContext, params[0]);
            boolean isExistSecond = com.garvinix.note9samsungtheme.util.AppInstallHelper
                    .isAppInstalled(
                    appContext, params_second[0]);
            boolean isExistThird = com.garvinix.note9samsungtheme.util.AppInstallHelper
                    .isAppInstalled(
                    appContext, params_third[0]);
            // Only one of these branches runs, so at most one install event is sent here. A
            // country of "in" or "us" whose slot app is not installed falls through to the first
            // record's check.
            if ("in".equals(channel) && isExistSecond) {
                track(tracker, "install_ad_", params_third);
            } else if ("us".equals(channel) && isExistThird) {
                track(tracker, "install_ad_", params_second);
            } else if (isExistFirst) {
                track(tracker, "install_ad_", params);
            }
            // Each slot's row is identified by the URI form of an intent built from the package
            // name plus a fixed path, with FLAG_ACTIVITY_NEW_TASK set. The query uses exact
            // equality, so this string must equal the stored intent column character for
            // character.
            Intent intentFirst = Intent.parseUri(appContext.getPackageName() + "://kk_ad_global/", 0);
            intentFirst.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String intent_str_first = intentFirst.toUri(0);
            Intent intentSecond = Intent.parseUri(appContext.getPackageName() + "://kk_ad_india/", 0);
            intentSecond.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String intent_str_second = intentSecond.toUri(0);
            Intent intentThird = Intent.parseUri(appContext.getPackageName() + "://kk_ad_us/", 0);
            intentThird.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String intent_str_third = intentThird.toUri(0);
            // 检测广告是否展示
            firstCursor = cr.query(com.garvinix.note9samsungtheme.SettingsProvider.CONTENT_URI, null,
                    "intent = ?", new String[]{intent_str_first}, null);
            secondCursor = cr.query(com.garvinix.note9samsungtheme.SettingsProvider.CONTENT_URI, null,
                    "intent = ?", new String[]{intent_str_second}, null);
            thirdCursor = cr.query(com.garvinix.note9samsungtheme.SettingsProvider.CONTENT_URI, null,
                    "intent = ?", new String[]{intent_str_third}, null);
            // With no row for any slot, only one delete event is sent, for the record chosen by
            // country alone, with no install check.
            if ((firstCursor == null || firstCursor.getCount() == 0)
                    && (secondCursor == null || secondCursor.getCount() == 0)
                    && (thirdCursor == null || thirdCursor.getCount() == 0)) {
                // 此时广告已消失 但还有记录
                if ("in".equals(channel)) {
                    track(tracker, "delete_ad_", params_third);
                } else if ("us".equals(channel)) {
                    track(tracker, "delete_ad_", params_second);
                } else {
                    track(tracker, "delete_ad_", params);
                }
            } else {
                // 不安装统计
                if (firstCursor != null && firstCursor.getCount() > 0 && !isExistFirst) {
                    track(tracker, "not_install_ad_", params);
                }
                if (thirdCursor != null && thirdCursor.getCount() > 0 && !isExistThird) {
                    track(tracker, "not_install_ad_", params_second);
                }
                if (secondCursor != null && secondCursor.getCount() > 0 && !isExistSecond) {
                    track(tracker, "not_install_ad_", params_third);
                }
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
        } finally {
            if (firstCursor != null) {
                firstCursor.close();
            }
            if (secondCursor != null) {
                secondCursor.close();
            }
            if (thirdCursor != null) {
                thirdCursor.close();
            }
        }
        // This second pass runs only with a network connection. It reads getIndiaAdInfo slots 0
        // and 1 and requires both to have exactly five fields.
        if (com.garvinix.note9samsungtheme.util.ConnectionUtil.isConnected(appContext)) {
            String recordFirst = com.garvinix.note9samsungtheme.setting.prefs.SettingsStore
                    .getIndiaAdInfo(appContext, 0);
            String recordSecond = com.garvinix.note9samsungtheme.setting.prefs.SettingsStore
                    .getIndiaAdInfo(appContext, 1);
            String[] params = recordFirst.split(";;");
            String[] params_second = recordSecond.split(";;");
            if (params.length == 5 && params_second.length == 5) {
                String adId_first = params[0];
                String adId_second = params_second[0];
                // Field 2 is the ad type that names each event.
                String adt_first = params[2];
                String adt_second = params_second[2];
                boolean isExistFirst = com.garvinix.note9samsungtheme.util.AppInstallHelper
                        .isAppInstalled(
                        appContext, adId_first);
                boolean isExistSecond = com.garvinix.note9samsungtheme.util.AppInstallHelper
                        .isAppInstalled(
                        appContext, adId_second);
                // Unlike the first pass, each installed slot sends its own event, so both may
                // fire.
                if (isExistFirst) {
                    tracker.track("install_ad_" + adt_first);
                }
                if (isExistSecond) {
                    tracker.track("install_ad_" + adt_second);
                }

                // Only URISyntaxException is caught in this pass; any other exception leaves run.
                try {
                    String intent_India_first = Intent.parseUri(appContext.getPackageName() + "://kk_ad_india_first/", 0)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).toUri(0);
                    String intent_India_second = Intent.parseUri(appContext.getPackageName() + "://kk_ad_india_second/", 0)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).toUri(0);
                    // 检测广告是否展示
                    Cursor first = cr.query(com.garvinix.note9samsungtheme.SettingsProvider.CONTENT_URI, null,
                            "intent = ?", new String[]{intent_India_first}, null);
                    Cursor second = cr.query(com.garvinix.note9samsungtheme.SettingsProvider.CONTENT_URI, null,
                            "intent = ?", new String[]{intent_India_second}, null);
                    // Here a delete is tracked per slot whenever that slot's row is missing. In
                    // the first pass, a delete is tracked only when all rows are missing.
                    if (first == null || first.getCount() == 0) {
                        tracker.track("delete_ad_" + adt_first);
                    }
                    if (second == null || second.getCount() == 0) {
                        tracker.track("delete_ad_" + adt_second);
                    }
                    // 不安装统计
                    if (first != null && first.getCount() > 0 && !isExistFirst) {
                        tracker.track("not_install_ad_" + adt_first);
                    }
                    if (second != null && second.getCount() > 0 && !isExistSecond) {
                        tracker.track("not_install_ad_" + adt_second);
                    }
                    if (first != null) {
                        first.close();
                    }
                    if (second != null) {
                        second.close();
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
	}

	/**
	 * Tracks the event named by prefix and the record's ad type (index 2); a record that is
	 * empty or too short for it tracks nothing.
	 */
	private static void track(com.s.adinstall.StatsTracker tracker, String prefix, String[] record) {
		if (record.length > 2) {
			tracker.track(prefix + record[2]);
		}
	}

}
