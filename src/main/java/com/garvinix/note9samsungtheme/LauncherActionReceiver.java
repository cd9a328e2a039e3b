/*
 * Broadcast receiver tied to one Launcher that dispatches on the intent action to drawer, theme,
 * unread-count and ad work. Each branch is independent. A branch may create a drawer folder and
 * its items in the database, store the chosen icon theme, or toggle and refresh theme or app-picks
 * icons. Others schedule the next ad load with an alarm that re-sends the same action, refresh
 * desktop ads, or replace an ad shortcut's icon and title on the desktop and in the favorites
 * provider. Icon updates go through the static Launcher.workspace, and IconLoadTarget and
 * IconApplyRunnable bring the bitmap onto the UI thread. A null intent is ignored.
 */
package com.garvinix.note9samsungtheme;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.charging.model.MobiOfferService;
import com.lib.ch.ChargingVersionService;
import com.s.ad.AdAppRecommendActivity;
import com.s.ad.AdIdProvider;
import com.s.ad.AdShortcutItem;
import com.s.ad.BatMobiAdService;
import com.s.ad.DynBatMobiAdService;
import com.squareup.picasso.Picasso;
import com.garvinix.note9samsungtheme.drawer.DrawerSoftUpdater;
import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;
import com.garvinix.note9samsungtheme.theme.store.config.AppPicksConfigService;
import com.garvinix.note9samsungtheme.theme.store.config.ThemeConfigService;
import com.garvinix.note9samsungtheme.util.BitmapCache;

import java.net.URISyntaxException;
import java.util.ArrayList;

final class LauncherActionReceiver extends BroadcastReceiver {
    final Launcher launcher;

    LauncherActionReceiver(Launcher launcher){
        this.launcher = launcher ;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if(TextUtils.equals(action,
                "com.garvinix.note9samsungtheme.ACTION_DRAWER_ADD_FOLDER_EVENT")){
            // intent_key_apps must be present for the loop below. Null entries are skipped, and if
            // no items remain the broadcast is ignored before anything is written.
            ArrayList<ComponentName> classNames = intent.getParcelableArrayListExtra("intent_key_apps");
            String folderName = intent.getStringExtra("intent_key_title");
            ArrayList<ShortcutItem> shortcutItems = new ArrayList<>();
            for(ComponentName className : classNames){
                if(className != null){
                    ShortcutItem item = new ShortcutItem(className, launcher.iconCache);
                    shortcutItems.add(item);
                }
            }
            int shortcutCount = shortcutItems.size();
            if ( shortcutCount <= 0 ) {
                return  ;
            }
            if(-200L != -200L){
                throw new RuntimeException("param container is not " + "CONTAINER_APPSCUSTOMIZE");
            }
            FolderInfo folderInfo = new FolderInfo() ;
            // A missing title falls back to the folder_name string resource.
            if(folderName == null){
                folderInfo.title = launcher.getText(R.string.folder_name);
            } else {
                folderInfo.title = folderName ;
            }
            // 1。先创建FolderInfo
            LauncherModel.addFolderToDatabase(launcher, folderInfo, LauncherSettings.Favorites.CONTAINER_APPSCUSTOMIZE, 0L, 0, 0);
            // The column count grows with the item count: 1 to 4 items give 2 columns, 5 to 9 give
            // 3, and 10 or more give 4. Example: with 7 items and 3 columns, the item at index 5
            // lands at row 1 (5/3), column 2 (5%3).
            int columnsPerRow = (shortcutCount < 5) ? 2 : ( shortcutCount < 10 ) ? 3 : 4;
            // Each item takes folderInfo.id as its container, so this loop has to come after the
            // addFolderToDatabase call above.
            for ( int j = 0; j < shortcutCount;j ++) {
                int row = j / columnsPerRow;
                int column = j % columnsPerRow;
                ShortcutItem item = shortcutItems.get(j);
                LauncherModel.addItemToDatabase(launcher, item, folderInfo.id,0L, row, column);
                folderInfo.add(item);
            }
            // Registers the new folder in the static LauncherModel.folders map under its id, so it
            // can be looked up along with folders loaded earlier.
            LauncherModel.folders.put(folderInfo.id, folderInfo);
            ArrayList<ComponentName> removes = new ArrayList<>() ;
            // With extra_refresh_allapps_view set, the whole all-apps view is rebuilt. Otherwise
            // updateApps receives the component list from the intent and an empty second list.
            if(intent.getBooleanExtra("extra_refresh_allapps_view", false)){
                launcher.refreshAllAppsView();
            }else {
                launcher.allAppsView.updateApps(classNames,removes);
            }
        } else if (action.equals("com.kk.launcher.ACTION_APPLY_THEME")) {
            // Only the theme package and name are stored here; this branch redraws nothing.
            String pkg = intent.getStringExtra("EXTRA_THEME_PKG");
            String name =  intent.getStringExtra("EXTRA_THEME_NAME");
            SettingsStore.setIconThemePackage(launcher, pkg);
            SettingsStore.setIconThemeName(launcher, name) ;
        } else if (action.equals("com.garvinix.note9samsungtheme.ACTION_UNREAD_UPDATE_APP"))
            launcher.updateUnreadApps();
        else if (action.equals("com.garvinix.note9samsungtheme.ACTION_KK_THEME_ICON_CHANGE")) {
            // Icons are refreshed only when the enabled flag actually changes, so repeated
            // broadcasts with the same setting do no work. The new value is kept in the static
            // Launcher.themeIconEnabled.
            boolean themeEnabled = ThemeConfigService.isIconEnabled(launcher);
            if (Launcher.themeIconEnabled != themeEnabled) {
                Launcher.themeIconEnabled = themeEnabled;
                launcher.refreshSpecialIcons(Launcher.themeIconEnabled, "THEME");
            }
        } else if (action.equals("com.garvinix.note9samsungtheme.ACTION_KK_PICKS_ICON_CHANGE")) {
            // Same change-only pattern as the theme branch, using Launcher.appPicksIconEnabled and
            // the APPS type.
            boolean appPicksEnabled = AppPicksConfigService.isIconEnabled(launcher);
            if (Launcher.appPicksIconEnabled != appPicksEnabled) {
                Launcher.appPicksIconEnabled = appPicksEnabled;
                launcher.refreshSpecialIcons(Launcher.appPicksIconEnabled, "APPS");
            }
        }else if (action.equals("com.garvinix.note9samsungtheme.ACTION_UPDATA_BATMOBIAD")) {
            // Loads ads, then sets an RTC alarm that sends this same action. The branch keeps
            // rescheduling itself for as long as shouldLoadAds returns true.
            if(AdAppRecommendActivity.shouldLoadAds(launcher)){
                String id = AdIdProvider.getId(launcher);
                BatMobiAdService.loadAds(launcher,id);
                AlarmManager manager = (AlarmManager)launcher.getSystemService("alarm");
                Intent alarmIntent = new Intent("com.garvinix.note9samsungtheme.ACTION_UPDATA_BATMOBIAD");
                // FLAG_CANCEL_CURRENT cancels any existing pending intent for this action and
                // request code 0 before a new one is created.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(launcher, 0, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                SharedPreferences prefs = launcher.getSharedPreferences("store_pref_file", Context.MODE_MULTI_PROCESS);
                // A missing load_ads_time reads as -1, which makes both sums below close to the
                // epoch, so the current time wins the max.
                long lastLoadSamsungADTime = prefs.getLong("load_ads_time", -1L);
                long updateDuration = 0L;
                try {
                    // An interval longer than 28 hours is replaced by 3 hours. If
                    // getUpdateInterval throws, the interval stays 0, and the 3-hour term below
                    // decides.
                    updateDuration = BatMobiAdService.getUpdateInterval();
                    if (updateDuration > 28L * 60L * 60L * 1000L) {
                        updateDuration = 3L * 60L * 60L * 1000L; //3 小时刷新广告数据
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The alarm time is the latest of: last load plus the interval, last load plus 3
                // hours, and now. Example: last load at T with a 1-hour interval gives T+3h,
                // unless now is later. The alarm is never set earlier than 3 hours after the
                // stored load time.
                long time = Math.max(Math.max(updateDuration + lastLoadSamsungADTime,
                        3L * 60L * 60L * 1000L + lastLoadSamsungADTime), System.currentTimeMillis());
                manager.set(AlarmManager.RTC, time, pendingIntent);
            }
        }else if (action.equals("com.garvinix.note9samsungtheme.bat_ad_check_action")) {
            // Stamps the check time in the multi-process preference file, using the broadcast's
            // context, before asking LauncherModel to check the ads.
            context.getSharedPreferences("store_pref_file",Context.MODE_MULTI_PROCESS).edit().putLong("bat_ad_check_pref_updata_time",System.currentTimeMillis()).commit();
            LauncherModel.checkBatAds(context);
        }else if (action.equals("com.garvinix.note9samsungtheme.dyn_ad_updata")) {
            // Dynamic ads load only when their shouldLoadAds check allows it, with the same id
            // source as the other ad branches.
            if(DynBatMobiAdService.shouldLoadAds(launcher)){
                String id = AdIdProvider.getId(launcher);
                DynBatMobiAdService.loadAds(launcher,id);
            }
        } else if (action.equals("com.garvinix.note9samsungtheme.dyn_adchange_action")) {
            // A URISyntaxException from refreshDesktopAds is printed and otherwise ignored.
            try {
                LauncherModel.refreshDesktopAds(launcher);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }else if(action.equals("com.garvinix.note9samsungtheme.updata_ad_icon_action")){
            // Expects the _id, _title, _icon_path, intent_str and save_info extras; getExtras must
            // not return null here.
            int id = intent.getExtras().getInt("_id");
            final String title = intent.getExtras().getString("_title");
            String localiconPath = intent.getExtras().getString("_icon_path");
            final String tag = intent.getExtras().getString("intent_str");
            final String info =  intent.getExtras().getString("save_info");
            // When decodeFile yields null, the whole update is skipped: no view change, no
            // database write and no saved ad info.
            Bitmap icon = BitmapCache.decodeFile(localiconPath);
            byte[] iconBlob = null;
            if (icon != null) {
                Drawable iconDrawable = new BitmapDrawable(launcher.getResources(), icon);
                Bitmap iconBitmap = IntentResolver.createIconBitmap(iconDrawable, launcher);
                Bitmap resizedIcon = IntentResolver.resizeIcon(launcher, iconBitmap);
                boolean needMask = SettingsStore.shouldMaskAdIcon(context, tag);
                // The blob is taken before masking, so the database keeps the unmasked icon while
                // the on-screen shortcut gets the masked one.
                iconBlob = BitmapBytes.toBytes(resizedIcon);
                if (needMask) {
                    resizedIcon = IntentResolver.applyMask(launcher.getApplicationContext(), resizedIcon);
                }
                // The on-screen update needs the static workspace and a view with this id. The
                // database row below is updated in either case.
                if (Launcher.workspace != null) {
                    BubbleTextView btv = Launcher.workspace
                            .findIconById(id);
                    if (btv != null) {
                        ShortcutItem shortcut = (ShortcutItem) btv
                                .getTag();
                        shortcut.title = title;
                        shortcut.setIcon(resizedIcon);
                        btv.applyFromShortcutItem(shortcut, launcher.iconCache);
                    }
                }
                ContentValues values = new ContentValues();
                values.put("title", title);
                values.put("iconType", Integer.valueOf(LauncherSettings.Favorites.ICON_TYPE_BITMAP));
                values.put("icon",
                        iconBlob);
                launcher.getContentResolver().update(
                        LauncherSettings.Favorites.CONTENT_URI, values,
                        "_id = ?",
                        new String[]{String.valueOf(id)});
                // The slot tag maps to ad info index 0, 1 or 2. Any other tag, including null,
                // saves nothing.
                if("s_ad_first".equals(tag)){
                    SettingsStore.saveAdInfo(context, 0, info);
                }else if("s_ad_second".equals(tag)){
                    SettingsStore.saveAdInfo(context, 1, info);
                }else  if("s_ad_third".equals(tag)){
                    SettingsStore.saveAdInfo(context, 2,  info);
                }
            }
        }else if (action.equals("com.garvinix.note9samsungtheme.UPDATE_DESKTOP_ICON")) {
            new StringBuilder("接收到广播").append(intent.toString());

            // Builds an IconLoadTarget from the extras and the shortcut currently shown with this
            // id, then loads the icon on a worker thread. Nothing happens if the workspace or that
            // view is missing.
            Bundle extras = intent.getExtras();
            final int id = extras.getInt("_id");
            final String pkg_name =  extras.getString("pkg_name");
            final String app_name = extras.getString("app_name");	 //  应用名称
            final String icon_url = extras.getString("icon_url");		 //  应用Icon url
            String ad_track_link = extras.getString("track_link");
            final String intent_str =  extras.getString("intent_str");
            String click_callbakc_url = extras.getString("click_callbakc_url");
            int ad_type = extras.getInt("ad_type", 0);
            int campId = extras.getInt("camp_id");
            String pid_head = extras.getString("pid_head", "");

            if (Launcher.workspace != null ) {
                BubbleTextView btv = Launcher.workspace.findIconById(id);
                if ( btv !=null) {
                    final IconLoadTarget target = new IconLoadTarget();
                    target.receiver = this;
                    target.view = btv;
                    target.title = app_name;
                    target.itemId = id;
                    target.pkgName = pkg_name;
                    target.iconUrl = icon_url;
                    target.trackLink = ad_track_link;
                    target.clickCallbackUrl = click_callbakc_url;
                    target.slotKey = intent_str;
                    // spanX always comes from the shown item. rowIndex and saveInfo come from an
                    // existing AdShortcutItem; a plain item supplies its cellY as rowIndex and
                    // leaves saveInfo null.
                    ShortcutItem shown = (ShortcutItem) btv.getTag();
                    target.spanX = shown.spanX;
                    if (shown instanceof AdShortcutItem) {
                        target.rowIndex = ((AdShortcutItem) shown).rowIndex;
                        target.saveInfo = ((AdShortcutItem) shown).saveInfo;
                    } else {
                        target.rowIndex = shown.cellY;
                    }
                    // The icon is read off the main thread; the target applies it on the main thread.
                    LauncherModel.runOnWorkerThread(new Runnable() {
                        @Override
                        public void run() {
                            // The target is called directly with LoadedFrom.DISK. onBitmapLoaded
                            // then posts IconApplyRunnable to the UI thread, which ignores a null
                            // bitmap.
                            target.onBitmapLoaded(BatMobiAdService.loadIcon(icon_url, pkg_name), Picasso.LoadedFrom.DISK);
                        }
                    });
                }
            }
        } else if(action.equals("com.garvinix.note9samsungtheme.ACTION_UPDATA_DRAWER_SOFT")){
            // Hands the update to the DrawerSoftUpdater instance obtained for the application
            // context.
            DrawerSoftUpdater.getInstance(launcher.getApplicationContext()).update();
        }else if(action.equals(launcher.getPackageName() + ".UPDATE_DESKTOP_DRAWER_AD.ACTION")){
            // This action name is built from the runtime package name, not a fixed string. Offers
            // load when allowed. Non-charging versions then update desktop ads with the given key,
            // while charging versions refresh them and drop any exception.
            if(MobiOfferService.shouldLoadOffers(launcher.getApplicationContext())){
                MobiOfferService.loadOffers(launcher.getApplicationContext(), AdIdProvider.getId(launcher));
            }
            if(!ChargingVersionService.isChargingVersion(launcher.getApplicationContext())){
                LauncherModel.updateDesktopAds(launcher.getApplicationContext(),true, "ad_desk_refresh_screen_on_diff_para");
            } else {
                try {
                    LauncherModel.refreshDesktopAds(launcher.getApplicationContext());
                } catch (Exception e) {
                }
            }
        } else if(action.equals("com.garvinix.note9samsungtheme.ACTION_ADD_DESKTOP_AD_ICON")){
            // Any exception from addDesktopAdIcon is swallowed, so a failed add leaves the desktop
            // as it was, with no error reported.
            try {
                launcher.addDesktopAdIcon();
            } catch ( Exception e) { }
        }
    }
}
