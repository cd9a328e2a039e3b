/*
 * Applies one of four presets when the grid-size preference changes. The new value is parsed as a
 * preset number, and the four default drawer sizes are read from SettingsStore. The matching case
 * shifts some of those sizes by one, then applyGridLayout stores the two scales and the sizes and
 * refreshes the summaries. Sizes go into both the screen's gridProfile fields and SettingsStore,
 * so the live profile and the stored values stay in step.
 */
package com.garvinix.note9samsungtheme;

import android.content.Context;
import android.preference.Preference;

import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;

final class GridSizeChangeListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting setting;

    GridSizeChangeListener(LauncherSetting launcherSetting) {
        this.setting = launcherSetting;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        LauncherSetting.onPreferenceChanged(preference, newValue);
        // A non-numeric value makes parseInt throw NumberFormatException. A number outside 0 to 3
        // matches no case, so nothing is applied, yet the change is still accepted.
        int preset = Integer.parseInt((String) newValue);
        int columns = SettingsStore.getInt(this.setting, "pref_drawer_grid_cloumn_sizepref_default_size");
        int landscapeColumns = SettingsStore.getInt(this.setting, "pref_drawer_landscape_grid_cloumn_sizepref_default_size");
        int rows = SettingsStore.getInt(this.setting, "pref_drawer_grid_row_sizepref_default_size");
        int landscapeRows = SettingsStore.getInt(this.setting, "pref_drawer_landscape_grid_row_sizepref_default_size");
        // Each preset picks a scale pair and adjusts the default grid size around it
        switch (preset) {
            case 0:
                // Preset 0 adds a column in both orientations, so a 5 x 4 portrait default becomes
                // 5 x 5.
                columns++;
                landscapeColumns++;
                applyGridLayout(this.setting, 0.8f, 0.9f, true, rows, columns, landscapeRows, landscapeColumns);
                break;
            case 1:
                applyGridLayout(this.setting, 1.0f, 1.0f, true, rows, columns, landscapeRows, landscapeColumns);
                break;
            case 2:
                landscapeColumns--;
                applyGridLayout(this.setting, 1.235f, 1.235f, false, rows, columns, landscapeRows, landscapeColumns);
                break;
            case 3:
                // Preset 3 removes one from every dimension; nothing here stops a default of 1
                // from becoming 0.
                rows--;
                columns--;
                landscapeRows--;
                landscapeColumns--;
                applyGridLayout(this.setting, 1.4f, 1.4f, false, rows, columns, landscapeRows, landscapeColumns);
                break;
        }
        return true;
    }

    /**
     * For each orientation it sets gridProfile, persists the size and then updates the summary.
     * scalePreference and secondaryScalePreference are used without a null check, while
     * gridFlagCheckBox and the two size preferences are skipped when null.
     */
    private void applyGridLayout(Context context, float scale, float secondaryScale, boolean checked, int rows, int columns, int landscapeRows, int landscapeColumns) {
        SettingsStore.setScale(context, scale);
        SettingsStore.setSecondaryScale(context, secondaryScale);
        // The cast truncates, so preset 2's 1.235 shows as 123%, not 124%.
        setting.scalePreference.setSummary((int) (scale * 100.0f) + "%");
        setting.secondaryScalePreference.setSummary((int) (secondaryScale * 100.0f) + "%");
        if (setting.gridFlagCheckBox != null) {
            setting.gridFlagCheckBox.setChecked(checked);
        }
        setting.gridProfile.drawerRows = rows;
        setting.gridProfile.drawerColumns = columns;
        SettingsStore.setDrawerRows(context, rows);
        SettingsStore.setDrawerColumns(context, columns);
        if (setting.gridSizePreference != null) {
            setting.gridSizePreference.setSummary(rows + " x " + columns);
        }
        setting.gridProfile.drawerLandscapeRows = landscapeRows;
        setting.gridProfile.drawerLandscapeColumns = landscapeColumns;
        SettingsStore.setDrawerLandscapeRows(context, landscapeRows);
        SettingsStore.setDrawerLandscapeColumns(context, landscapeColumns);
        if (setting.landscapeGridSizePreference != null) {
            setting.landscapeGridSizePreference.setSummary(landscapeRows + " x " + landscapeColumns);
        }
    }
}
