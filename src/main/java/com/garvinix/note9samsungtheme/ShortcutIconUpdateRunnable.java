/*
 * The class Javadoc covers the matching rule. Run on demand, the runnable walks the container's
 * direct children once and rebuilds the top compound drawable of each match from the icon cache,
 * applying the user's scale settings.
 */
package com.garvinix.note9samsungtheme;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;
import com.garvinix.note9samsungtheme.util.BitmapCache;
import com.garvinix.note9samsungtheme.util.GestureActions;

/**
 * Re-renders the icons of container children whose intent component matches the package;class key
 * in componentKey.
 */
final class ShortcutIconUpdateRunnable implements Runnable {
    final ViewGroup container;
    final String componentKey;
    final Launcher launcher;
    final int iconSize;

    ShortcutIconUpdateRunnable(Launcher launcher, String componentKey, ViewGroup container, int iconSize) {
        this.launcher = launcher;
        this.componentKey = componentKey;
        this.container = container;
        this.iconSize = iconSize;
    }

    @Override
    public final void run() {
        if (this.componentKey != null) {
            new StringBuilder("Flag: ").append(this.componentKey);
            String[] parts = GestureActions.splitBySemicolon(this.componentKey);
            // A key with fewer than two parts is ignored, so no child changes.
            if (parts.length >= 2) {
                String packageName = parts[0];
                String className = parts[1];
                // The count is read once, so the loop assumes that no children are added or
                // removed while it runs.
                int childCount = this.container.getChildCount();

                for (int i = 0; i < childCount; i++) {
                    View child = this.container.getChildAt(i);
                    Object tag = child.getTag();

                    // Children without an ItemInfo tag, or without an intent or component, are
                    // skipped.
                    if (tag instanceof ItemInfo) {
                        ItemInfo item = (ItemInfo) tag;
                        Intent intent = item.intent;

                        if (intent != null) {
                            ComponentName component = intent.getComponent();
                            // The package must always match; only the class check below has an
                            // exception.
                            if (component != null && component.getPackageName().equals(packageName)) {
                                String themeKey = this.launcher.getModel().iconCache.lookup(component.toString());
                                // A component whose class differs still matches when the key is
                                // the phone or SMS key and the icon cache maps the component's
                                // string form to the matching theme value.
                                boolean isPhoneOrSmsTheme = this.componentKey != null && ((this.componentKey.equals(Launcher.PHONE_KEY) && "theme_phone".equals(themeKey)) || (this.componentKey.equals(Launcher.SMS_KEY) && "theme_sms".equals(themeKey)));

                                if (component.getClassName().equals(className) || isPhoneOrSmsTheme) {
                                    // Every matching child must be a BubbleTextView; any other
                                    // view type makes this cast throw.
                                    BubbleTextView textView = (BubbleTextView) child;
                                    float scale = 1.0f;
                                    // The user icon scale applies only to items on the desktop; all
                                    // other items use 1.0.
                                    if (item.container == LauncherSettings.Favorites.CONTAINER_DESKTOP) {
                                        scale = SettingsStore.getIconScale(this.launcher);
                                    }
                                    Bitmap bitmap = item.loadIcon(this.launcher.iconCache);
                                    // The bitmap is scaled twice: once directly by scale, and
                                    // again when it is rendered. For a desktop item with scale 0.9
                                    // and an icon size scale of 1.2, the render step gets 0.9 *
                                    // 1.2 = 1.08.
                                    bitmap = BitmapCache.scaleBitmap(bitmap, scale);
                                    bitmap = IconRenderer.render(this.launcher, bitmap, this.iconSize, scale * SettingsStore.getIconSizeScale(this.launcher));
                                    Drawable drawable = new IconDrawable(bitmap);
                                    // The icon goes in the top slot and the other three slots are
                                    // cleared to null.
                                    textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
