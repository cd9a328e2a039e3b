package com.garvinix.note9samsungtheme;

/**
 * The mode the workspace is in: the plain desktop, or the overview (edit) mode with its panel.
 */
enum WorkspaceState {
    /**
     * The plain desktop, with no overview panel shown.
     */
    NORMAL,
    OVERVIEW
}
