/*
 * Rebuilds TwoNumberPickerPreference.SavedState objects from a Parcel and allocates typed arrays
 * of them, as the Parcelable.Creator contract requires for restoring saved state.
 */
package com.garvinix.note9samsungtheme.setting.sub;

import android.os.Parcel;
import android.os.Parcelable;

final class TwoNumberPickerSavedStateCreator
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new TwoNumberPickerPreference.SavedState(parcel);
    }

    @Override
    public final Object[] newArray(int n) {
        return new TwoNumberPickerPreference.SavedState[n];
    }
}
