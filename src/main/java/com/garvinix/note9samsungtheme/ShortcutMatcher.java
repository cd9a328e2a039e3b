/*
 * Single-method test of whether two items and a component name match.
 */
package com.garvinix.note9samsungtheme;

import android.content.ComponentName;

public interface ShortcutMatcher {

    boolean matchesComponent(ItemInfo itemInfo, ItemInfo itemInfo2, ComponentName componentName);

}
