package com.garvinix.note9samsungtheme;

/**
 * What the app drawer shows when it opens.
 */
public enum ContentType {
    /**
     * The only drawer content, so there is no other value to switch on.
     */
    Applications
}
