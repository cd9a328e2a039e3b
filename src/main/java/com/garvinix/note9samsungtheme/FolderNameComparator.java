/*
 * Orders FolderInfo objects by title using the default-locale Collator. Titles are trimmed first,
 * so surrounding spaces do not change the order. As a raw Comparator, it casts each argument, so
 * it must only be used on folder lists.
 */
package com.garvinix.note9samsungtheme;

import java.text.Collator;
import java.util.Comparator;

final class FolderNameComparator implements Comparator {

    final AppsListView owner;

    FolderNameComparator(AppsListView view) {
        owner = view;
    }

    @Override
    public final int compare(Object a, Object b) {
        FolderInfo leftFolder = (FolderInfo) a;
        FolderInfo rightFolder = (FolderInfo) b;
        return Collator.getInstance().compare(leftFolder.title.toString().trim(),
                rightFolder.title.toString().trim());
    }
}
