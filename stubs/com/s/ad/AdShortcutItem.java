// Stand-in for the ad SDK's AdShortcutItem: a desktop ad slot shortcut in the launcher's item model.
package com.s.ad;

import com.garvinix.note9samsungtheme.ShortcutItem;

/**
 * A shortcut that shows a desktop ad: the shortcut itself plus the ad slot's row index, the saved
 * ";;" ad record and the ad's tracking link.
 */
public class AdShortcutItem extends ShortcutItem {
    public int rowIndex;
    public String saveInfo;
    public String trackLink;

    /** An ad shortcut copied from the given shortcut. */
    public AdShortcutItem(ShortcutItem info) {
        super(info);
    }
}
