/*
 * Redraws the icons of special shortcuts inside one container. Type THEME touches only theme
 * components, type APPS only app-picks components, and any other type changes nothing. Each
 * matching view's icon is scaled, passed through createThemedIcon with the applyMask flag, wrapped
 * in a RoundedDrawable and set as the view's top compound drawable.
 */
package com.garvinix.note9samsungtheme;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;
import com.garvinix.note9samsungtheme.util.BitmapCache;

final class IconRefreshRunnable implements Runnable {
    final ViewGroup container;
    final boolean applyMask;
    final String type;
    final Launcher launcher;
    IconRefreshRunnable(Launcher launcher,ViewGroup container, String type , boolean applyMask){
        this.launcher = launcher ;
        this.container = container ;
        this.type = type ;
        this.applyMask = applyMask  ;
    }
    @Override
    public final void run() {
        int childCount = container.getChildCount() ;
        for (int i = 0; i < childCount; i++) {
            View v = container.getChildAt(i);
            Object tag = v.getTag() ;
            // Children without a ShortcutItem tag are skipped before their component is read.
            if( !(tag instanceof ShortcutItem) ){
                continue;
            }
            ShortcutItem item = (ShortcutItem)tag ;
            ComponentName component = item.component ;
            if(TextUtils.equals(type, "THEME")){
              if(!Launcher.isThemeComponent(component)){
                  continue ;
              }
            } else if(TextUtils.equals(type, "APPS")) {
                if( !Launcher.isAppPicksComponent(component)){
                    continue ;
                }
            } else {
                continue ;
            }
            final BubbleTextView icon = (BubbleTextView )v ;
            // Only items whose container is the desktop use the desktop icon scale; all others
            // keep 1.0. Example: a desktop scale of 0.9 and an icon scale of 1.1 shrink the source
            // by 0.9 and pass 0.99 to createThemedIcon.
            float scale = 1.0F ;
            if(item.container == LauncherSettings.Favorites.CONTAINER_DESKTOP){
                scale =  SettingsStore.getDesktopIconScale(launcher) ;
            }
            Bitmap origin = BitmapCache.scaleBitmap(item.getIcon(launcher.iconCache), scale) ;
            Bitmap bitmap = IntentResolver.createThemedIcon(launcher,origin,applyMask,scale *  SettingsStore.getIconScale(launcher)) ;
            Drawable drawable = new RoundedDrawable(bitmap);
            // The new drawable goes in the top slot and replaces whatever top drawable the view
            // had; the other three slots are cleared.
            icon.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null,
                    null);
        }
    }
}
