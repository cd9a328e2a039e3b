/*
 * Applies a downloaded ad icon to a desktop shortcut on the UI thread and persists it. The bitmap
 * becomes a launcher-sized icon, and the target's slotKey selects the ad slot. The view's
 * ShortcutItem is updated, or wrapped as an AdShortcutItem, optionally masked, and given the
 * target's placement and tracking fields before the view is rebound. The title and icon are then
 * written to the favorites row with the target's itemId, and a JSON summary of the ad is saved for
 * that slot. A null bitmap does nothing.
 */
package com.garvinix.note9samsungtheme;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.s.ad.AdShortcutItem;
import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;

import org.json.JSONException;
import org.json.JSONObject;

final class IconApplyRunnable implements Runnable {
    final IconLoadTarget source;
    final Bitmap bitmap;

    IconApplyRunnable(IconLoadTarget target,Bitmap bitmap){
        source = target ;
        this.bitmap = bitmap ;
    }
    @Override
    public final void run() {
        if (bitmap != null) {
            Drawable iconDrawable = new BitmapDrawable(source.receiver.launcher.getResources(), bitmap);
            Bitmap iconBitmap = IntentResolver.createIconBitmap(iconDrawable, source.receiver.launcher);
            Bitmap resizedIcon = IntentResolver.resizeIcon(
                    source.receiver.launcher.getApplicationContext(), iconBitmap);
            byte[] iconBlob = BitmapBytes
                    .toBytes(resizedIcon);
            // The slot is chosen by substring. A slotKey containing s_ad_first maps to that tag,
            // otherwise one containing s_ad_second maps to that tag, and any other key falls back
            // to s_ad_third. slotKey must be non-null for contains.
            String tag = source.slotKey.contains("s_ad_first") ? "s_ad_first"
                    : source.slotKey.contains("s_ad_second") ? "s_ad_second"
                    : "s_ad_third" ;

            // The view's tag must be a ShortcutItem. An existing AdShortcutItem is updated in
            // place; a plain item gets the new title and icon and is then wrapped in a new
            // AdShortcutItem.
            ShortcutItem shortcut = (ShortcutItem) source.view.getTag();
            AdShortcutItem item ;
            if (shortcut instanceof  AdShortcutItem){
                shortcut.setIcon(resizedIcon);
                shortcut.title = source.title;
                item = (AdShortcutItem)shortcut ;
            } else {
                shortcut.title = source.title;
                shortcut.setIcon(resizedIcon);
                item = new AdShortcutItem(shortcut) ;
            }
            // Masking replaces the icon only on the displayed item. iconBlob was taken from the
            // unmasked resizedIcon, so the database keeps the unmasked icon.
            boolean needMask = SettingsStore.shouldMaskAdIcon(source.receiver.launcher.getApplicationContext(), tag);
            if (needMask) {
                Bitmap maskedIcon = IntentResolver.applyMask(source.receiver.launcher.getApplicationContext(), resizedIcon);
                item.setIcon(maskedIcon);
            }
            // rowIndex, saveInfo, spanX and trackLink are copied onto the item before the view is
            // rebound, so the rebound view carries the current ad's values.
            item.rowIndex = source.rowIndex;
            item.saveInfo = source.saveInfo;
            item.spanX = source.spanX;
            item.trackLink = source.trackLink;

            source.view.applyFromShortcutItem(item, source.receiver.launcher.iconCache);

            new StringBuilder().append(source.title).append(" 更新 YeahMobi的图标").append(source.view);
            ContentValues values = new ContentValues();
            values.put("title", source.title);
            values.put("iconType",
                    Integer.valueOf( 1));
            values.put("icon",
                    iconBlob);
            // The row is matched by comparing _id with itemId turned into a string. If no row has
            // that id, the update changes nothing.
            source.receiver.launcher.getContentResolver().update(LauncherSettings.Favorites.CONTENT_URI, values,
                    "_id = ?",
                    new String[] { "" + source.itemId });
            JSONObject jsonObject = new JSONObject();
            // If a put throws, only the stack trace is printed; the fields added before it are
            // still saved. icon_update holds the current time in milliseconds.
            try {
                jsonObject.put("app_name", source.title);
                jsonObject.put("pkg_name", source.pkgName);
                jsonObject.put("track_link", source.trackLink);
                jsonObject.put("icon_url", source.iconUrl);
                jsonObject.put("icon_update", System.currentTimeMillis());
                jsonObject.put("click_callbakc_url", source.clickCallbackUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SettingsStore.saveAdIconInfo(source.receiver.launcher.getApplicationContext(), tag, jsonObject.toString()) ;
        }
    }
}
