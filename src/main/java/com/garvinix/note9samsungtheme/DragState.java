package com.garvinix.note9samsungtheme;

/**
 * Launcher's record of a drop that is still pending into a folder: openFolderId is that folder's id,
 * -1 while no such drop is pending. This launcher has no drag and drop, so it stays -1.
 */
final class DragState {
    /**
     * -1 is the value that means no drop is pending.
     */
    long openFolderId = -1;
}
