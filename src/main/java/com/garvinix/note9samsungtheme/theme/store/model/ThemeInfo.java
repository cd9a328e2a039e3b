package com.garvinix.note9samsungtheme.theme.store.model;

/**
 * One theme in the store grid. The fields are filled by ThemeTabActivity and read by
 * ThemePreviewAdapter, which clears them in release().
 */
public class ThemeInfo {
    /**
     * This also names the preview file (package + ".png"), so it must work as a file name.
     */
    public String packageName;
    public String title;
    /**
     * Local file of the preview; a missing file makes the adapter fall back to downloadUrl.
     */
    public String previewPath;
    public String downloadUrl;
    /**
     * 1 applied, 2 downloaded (installed), anything else neither.
     */
    public int state;
    /**
     * This comes from the config entry's "new" flag and is false when the flag is absent.
     */
    public boolean isNew;
}
