package com.garvinix.note9samsungtheme.setting.sub;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * A list preference meant for choices with icons; no screen of this build gives it any, so its
 * dialog is the plain list's. Its value survives activity re-creation through SavedState.
 */
public class IconListPreference extends ListPreference {
    public IconListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        // The value may be null when nothing is chosen; writeString and readString carry null
        // through.
        state.value = getValue();
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state written by some other class goes to the superclass unchanged; only a SavedState
        // carries a value to set.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        setValue(savedState.value);
    }

    /**
     * The chosen value, kept across re-creation.
     */
    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new IconListSavedStateCreator();
        String value;

        /**
         * Reads in the same order writeToParcel writes: the superclass's part first, then the
         * value.
         */
        SavedState(Parcel source) {
            super(source);
            this.value = source.readString();
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(this.value);
        }
    }
}
