/*
 * A dialog preference that edits a pair of numbers, rows and columns, with two NumberPickers
 * limited to 2..12. Values are loaded lazily through SettingsStore.getInt and shown when the
 * dialog binds. They are read back from the pickers when the dialog closes and committed to the
 * default SharedPreferences only on OK. The rows and columns fields are shared by binding, closing
 * and state saving. While the dialog is open, the picker values take precedence over those fields.
 */
package com.garvinix.note9samsungtheme.setting.sub;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;

/**
 * A "rows x columns" preference with two number pickers in its dialog, for a grid whose rows are
 * stored under key + "_row_size" and columns under key + "_cloumn_size" (for example key
 * pref_drawer_grid). The values being edited survive activity re-creation through SavedState.
 */
public class TwoNumberPickerPreference extends DialogPreference {
    static final String ROWS_SUFFIX = "_row_size";
    static final String COLUMNS_SUFFIX = "_cloumn_size";
    /**
     * NumberPicker.setValue clamps to this range when wrapping is off, so a stored 0 or 20 opens
     * as 2 or 12.
     */
    static final int MIN = 2;
    static final int MAX = 12;
    /** -1 until read from the store. */
    int rows = -1;
    int columns = -1;
    /** Set while the dialog's view exists. */
    NumberPicker rowsPicker;
    NumberPicker columnsPicker;

    public TwoNumberPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only rows is checked, since rows and columns are always set together. For key
     * pref_drawer_landscape_grid with nothing stored, the rows lookup falls back to the
     * pref_default_size value, which defaults to 4, and the columns lookup falls back to 6.
     */
    private void loadValues() {
        if (this.rows < 0) {
            this.rows = SettingsStore.getInt(getContext(), getKey() + ROWS_SUFFIX);
            this.columns = SettingsStore.getInt(getContext(), getKey() + COLUMNS_SUFFIX);
        }
    }

    /**
     * Only the rows picker is tested, because both pickers are created and cleared together.
     */
    private void readPickers() {
        if (this.rowsPicker != null) {
            this.rows = this.rowsPicker.getValue();
            this.columns = this.columnsPicker.getValue();
        }
    }

    private NumberPicker newPicker() {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(MIN);
        picker.setMaxValue(MAX);
        // Without this, scrolling past 12 would wrap to 2, and setValue would wrap out-of-range
        // values instead of clamping them.
        picker.setWrapSelectorWheel(false);
        return picker;
    }

    @Override
    protected View onCreateDialogView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        this.rowsPicker = newPicker();
        this.columnsPicker = newPicker();
        TextView times = new TextView(getContext());
        times.setText(" x ");
        layout.addView(this.rowsPicker);
        layout.addView(times);
        layout.addView(this.columnsPicker);
        return layout;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        // After an OK the fields keep their values, so reopening the dialog shows the cached
        // numbers without reading the store again.
        loadValues();
        this.rowsPicker.setValue(this.rows);
        this.columnsPicker.setValue(this.columns);
    }

    /**
     * OK stores both numbers and shows them as the summary; Cancel drops the edit.
     */
    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        // This must run before the pickers are nulled; after that, readPickers does nothing.
        readPickers();
        this.rowsPicker = null;
        this.columnsPicker = null;
        if (positiveResult) {
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
                    .putInt(getKey() + ROWS_SUFFIX, this.rows)
                    .putInt(getKey() + COLUMNS_SUFFIX, this.columns).commit();
            setSummary(this.rows + " x " + this.columns);
        } else {
            // Resetting to -1 makes the next bind reread the stored values, so a cancelled edit
            // does not reappear.
            this.rows = -1;
            this.columns = -1;
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        // Picker values are read first, so an open dialog's edit wins. Otherwise loadValues fills
        // the fields from the store, so the saved state never holds -1.
        readPickers();
        loadValues();
        state.rows = this.rows;
        state.columns = this.columns;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        // Set first: restoring the superclass may show the dialog again, which binds these.
        this.rows = savedState.rows;
        this.columns = savedState.columns;
        super.onRestoreInstanceState(savedState.getSuperState());
    }

    /**
     * The two numbers being edited, kept across re-creation.
     */
    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new TwoNumberPickerSavedStateCreator();
        int rows;
        int columns;

        /**
         * The fields must be read in the same order writeToParcel writes them: rows, then columns,
         * after the superclass data.
         */
        SavedState(Parcel source) {
            super(source);
            this.rows = source.readInt();
            this.columns = source.readInt();
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.rows);
            dest.writeInt(this.columns);
        }
    }
}
