package com.garvinix.note9samsungtheme;

/**
 * One page of the app drawer.
 */
interface PageView {
    /**
     * Empties the page.
     */
    void reset();

    /**
     * Returns the number of children the page holds.
     */
    int countChildren();
}
