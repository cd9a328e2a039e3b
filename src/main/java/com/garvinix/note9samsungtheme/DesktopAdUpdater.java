/*
 * Refreshes the launcher's three ad slots. It merges two loaded ad lists, drops ads whose package
 * already has a launcher activity, and moves store-link ads to the front. Then, for each existing
 * slot row in SettingsProvider, it picks a replacement ad that no slot is already showing. A slot
 * is replaced when its saved record is malformed, its package is absent from the current list, or
 * it is at least 48 hours old. If the chosen ad's icon file exists locally, the update broadcast
 * is sent at once; otherwise AdIconLoadTask fetches the icon and sends the same broadcast.
 */
package com.garvinix.note9samsungtheme;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Bundle;

import com.s.ad.AdAppRecommendActivity;
import com.s.ad.AdRecommendItem;
import com.s.ad.DynBatMobiAdService;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 广告展示
 * 
 */
final class DesktopAdUpdater implements Runnable {
    final Context appContext;
    /**
     * Always false from the constructor and never read by run.
     */
    final boolean skipNetwork;

    DesktopAdUpdater(Context context) {
        appContext = context;
        skipNetwork = false;
    }

    @Override
    public final void run() {
        // Primary list; it is appended to, pruned and reordered below.
        ArrayList<AdRecommendItem> adResultList = DynBatMobiAdService.loadAdList(appContext);
        ArrayList<AdRecommendItem> batAdResultList = AdAppRecommendActivity
                .loadAdList(appContext);
        Intent intent = null;
        try {
            // The slot URI is the package name plus a fixed path, with FLAG_ACTIVITY_NEW_TASK set;
            // its toUri string must equal the stored intent column for the query below to match.
            intent = Intent.parseUri(appContext.getPackageName() + "://s_ad_first/", 0);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String intent_first = intent.toUri(0);
        Intent intentSecond = null;
        try {
            intentSecond = Intent.parseUri(appContext.getPackageName() + "://s_ad_second/", 0);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        intentSecond.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String intent_str_second = intentSecond.toUri(0);

        Intent intentThird = null;
        try {
            intentThird = Intent.parseUri(appContext.getPackageName() + "://s_ad_third/", 0);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        intentThird.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String intent_str_third = intentThird.toUri(0);
        final ContentResolver cr = appContext.getContentResolver();
        // 除去bat_mobi已有的广告
        int adSize = adResultList.size();
        for (int i = 0; i < batAdResultList.size(); i++) {
            AdRecommendItem batAdItem = batAdResultList.get(i);
            boolean isNeedAdd = true;
            for (int j = 0; j < adSize; j++) {
                AdRecommendItem existingItem = adResultList.get(j);
                if (existingItem.packageName != null && existingItem.packageName.equals(batAdItem.packageName)) {
                    isNeedAdd = false;
                    break;
                }
            }
            if (isNeedAdd)
                adResultList.add(batAdItem);
        }
        // 判断在线广告是否已经安装过滤掉
        if (adResultList.size() > 0) {
            PackageManager packageManager = appContext.getPackageManager();
            if (packageManager != null) {
                Intent mainIntent = new Intent(Intent.ACTION_MAIN);
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                // Package names of all MAIN/LAUNCHER activities are joined, each followed by ";",
                // e.g. "a.b;c.d;".
                List<ResolveInfo> allApps = packageManager.queryIntentActivities(mainIntent, 0);
                StringBuffer packageList = new StringBuffer();
                for (ResolveInfo rInfo : allApps) {
                    if (rInfo.activityInfo != null && rInfo.activityInfo.packageName != null) {
                        packageList.append(rInfo.activityInfo.packageName + ";");
                    }
                }
                String installedPackages = new String(packageList);
                // Iterates backwards so removals do not shift items not yet visited. The match is
                // a whole name in the ";"-joined package list.
                for (int i = adResultList.size() - 1; i >= 0; i--) {
                    AdRecommendItem adItem = adResultList.get(i);
                    // Example: with "a.b;c.d;", ad package "b" stays because ";b;" does not occur
                    // in ";a.b;c.d;".
                    if ((";" + installedPackages).contains(";" + adItem.packageName + ";")) {
                        adResultList.remove(adItem);
                    }
                }
            }
            // 对广告的302链接的广告要有位置的优先
            ArrayList<AdRecommendItem> storeLinkAds = new ArrayList<AdRecommendItem>();
            // Walking backwards reverses the store-link ads. With store ads A then B, storeLinkAds
            // holds B, A, and they are inserted at the front in that order.
            for (int i = adResultList.size() - 1; i >= 0; i--) {
                AdRecommendItem adItem = adResultList.get(i);
                if (adItem.clickUrl.contains("play.google.com")
                        || adItem.clickUrl.startsWith("market://")) {
                    storeLinkAds.add(adItem);
                    adResultList.remove(adItem);
                    new StringBuilder("桌面替换，有302处理的广告").append(adItem.title);
                } else {
                    new StringBuilder("桌面替换，302处理的失败广告").append(adItem.title);
                }
            }
            adResultList.addAll(0, storeLinkAds);
            StringBuilder filterAds = new StringBuilder();
            // One query fetches the rows for all three slots; with no matching row, nothing below
            // changes.
            Cursor adCursor = cr.query(com.garvinix.note9samsungtheme.SettingsProvider.CONTENT_URI,
                    null, "intent = ? or intent = ? or intent = ?", new String[]{intent_first,
                    intent_str_second, intent_str_third}, null);
            if (adCursor != null && adCursor.getCount() > 0) {
                // 获取广告栏上广告包名 避免重复展示
                for (int i = 0; i < 3; i++) {
                    String packageNameInfo = com.garvinix.note9samsungtheme.setting.prefs.SettingsStore
                            .getAdInfo(appContext,
                                    i);
                    String[] infoStr = packageNameInfo.split(";;");
                    if (infoStr.length > 0) {
                        filterAds.append(infoStr[0] + ";;");
                    }
                }

                while (adCursor.moveToNext()) {
                    String rowIntent = adCursor.getString(adCursor.getColumnIndex("intent"));
                    int itemId = adCursor.getInt(adCursor.getColumnIndex("_id"));
                    // 是否更新图标
                    boolean needChangeIcon = false;
                    // The slot is taken from the row's intent text; a row matching neither of the
                    // first two names is treated as the third slot, index 2.
                    String intent_str = "s_ad_third";
                    int index = 2;
                    if (rowIntent.contains("s_ad_first")) {
                        index = 0;
                        intent_str = "s_ad_first";
                    } else if (rowIntent.contains("s_ad_second")) {
                        index = 1;
                        intent_str = "s_ad_second";
                    }
                    String packageNameInfo = com.garvinix.note9samsungtheme.setting.prefs.SettingsStore
                            .getAdInfo(appContext,
                                    index);
                    String[] infoStr = packageNameInfo.split(";;");
                    // A well-formed record has six fields, the layout saveInfo builds below:
                    // package, click URL, ad type, extra info, title, and save time in
                    // milliseconds.
                    if (infoStr.length != 6) {
                        needChangeIcon = true;
                    }
                    // 取广告信息
                    boolean isExist = true;
                    // 以前的广告信息留着。新的广告不包含进来，换新的
                    for (AdRecommendItem adItem : adResultList) {
                        // 检测数据库中存在的是不是新的在线广告
                        if (infoStr.length > 1 && infoStr[0].equals(adItem.packageName)) {
                            isExist = false;
                            break;
                        }
                    }
                    // isExist ends true when the saved package is absent from the current list, or
                    // when the record has a single field, so such a slot is replaced.
                    if (isExist) {
                        needChangeIcon = true;
                    }
                    // 检测广告时间 超过2天 换
                    if (!needChangeIcon) {
                        // Reached only with six fields, so index 5 exists. For example, an ad
                        // saved 30 hours ago has age 108,000,000, which is below 48 * 3600000 =
                        // 172,800,000, so the row is skipped.
                        long savedTime = Long.valueOf(infoStr[5]);
                        long current = System.currentTimeMillis();
                        long age = current - savedTime;
                        if (age < 48 * 3600000) {
                            new StringBuilder("2天内的广告，不做更新处理").append(infoStr[0]);
                            continue;
                        }
                    }

                    String saveInfo = "";
                    String iconPath = "";
                    String iconUrl = "";
                    String title = "";
                    String adId = infoStr[0];
                    // Takes the first ad in list order (store-link ads first) whose package
                    // differs from the current one and is not in filterAds. If none qualifies,
                    // iconPath stays empty and the slot gets no update.
                    for (int j = 0; j < adResultList.size(); j++) {
                        AdRecommendItem adItem = adResultList.get(j);
                        if (adId.equals(adItem.packageName) || (";;" + filterAds).contains(";;" + adItem.packageName + ";;")) {
                            continue;
                        }
                        adId = adItem.packageName;
                        title = adItem.title;
                        iconPath = adItem.iconPath;
                        iconUrl = adItem.iconUrl;
                        // The save time is the current time, which the 48-hour check reads back on
                        // a later run.
                        saveInfo = adId + ";;" + adItem.clickUrl + ";;" + (adItem.adType + "") + ";;"
                                + adItem.extraInfo + ";;" + title + ";;" + (System.currentTimeMillis() + "");
                        // Later rows in this cursor loop now skip this ad.
                        filterAds.append(adId + ";;");
                        break;
                    }
                    // A chosen ad with an empty or null icon path sends nothing, though it is
                    // already in filterAds.
                    if (iconPath != null && !iconPath.equals("")) {
                        // 有图标地址
                        if (com.garvinix.note9samsungtheme.util.ImageFileChecker
                                .exists(iconPath)) {
                            // 本地文件存在
                            // 直接发送广播更新界面
                            Intent broadcast_intent = new Intent(
                                    "com.garvinix.note9samsungtheme.updata_ad_icon_action");
                            // Same action and extras keys as AdIconLoadTask's broadcast. Here
                            // intent_str is the slot name, e.g. "s_ad_first", not a full URI.
                            Bundle bundle = new Bundle();
                            bundle.putInt("_id", itemId);
                            bundle.putString("_icon_path", iconPath);
                            bundle.putString("_title", title);
                            bundle.putString("save_info", saveInfo);
                            bundle.putString("intent_str", intent_str);
                            broadcast_intent.putExtras(bundle);
                            appContext.sendBroadcast(broadcast_intent);
                        } else {
                            // 远程下载图标
                            AdIconLoadTask iconLoadTask = new AdIconLoadTask(
                                    appContext);
                            // Order matches AdIconLoadTask's positional params, and all seven are
                            // given so save info and intent tag are broadcast too.
                            iconLoadTask
                                    .execute(new String[]{iconPath, title,
                                            itemId + "",
                                            iconUrl, adId, saveInfo, intent_str});
                        }
                    }
                }
            }
            if (adCursor != null)
                adCursor.close();
        }
    }
}
