package com.garvinix.note9samsungtheme;

/**
 * Colours and label size of the list drawer's rows.
 */
final class DrawerStyle {
    final int labelColor;
    final int sectionColor;
    /** Label text size in sp. */
    final float labelSize;

    /**
     * Values are kept as given; nothing is checked or converted here.
     */
    DrawerStyle(int labelColor, int sectionColor, float labelSize) {
        this.labelColor = labelColor;
        this.sectionColor = sectionColor;
        this.labelSize = labelSize;
    }
}
