/*
 * Immutable pair of a unit and a float value, giving an offset in milliseconds, in percent or as a
 * position number. It can be written to and rebuilt from an Android Parcel.
 */
package com.quarilin.ads.video.parser.offset;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class VastTimeOffset implements Parcelable {
    @NonNull
    public final VastTimeOffsetUnit unit;
    /**
     * As produced by VastTimeOffsetParser, this is milliseconds, a percentage from 0 to 100, or a
     * position of at least 1, depending on unit.
     */
    public final float value;

    public VastTimeOffset(@NonNull VastTimeOffset.VastTimeOffsetUnit unit, float value) {
        this.unit = unit;
        this.value = value;
    }

    @NonNull
    public final VastTimeOffset.VastTimeOffsetUnit getUnit() {
        return unit;
    }

    public final float getValue() {
        return value;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int parcelType) {
        VastTimeOffsetUnit unit = this.unit;
        // The unit is written as its enum ordinal, or -1 for null, followed by the value. The
        // Parcel constructor reads them back in this same order.
        parcel.writeInt(unit == null ? -1 : unit.ordinal());
        parcel.writeFloat(this.value);
    }

    public static final android.os.Parcelable.Creator<VastTimeOffset> CREATOR = new android.os.Parcelable.Creator() {

        @Override
        public final Object createFromParcel(@NonNull Parcel parcel) {
            return new VastTimeOffset(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new VastTimeOffset[i];
        }
    };

    /**
     * Ordinals of these constants are written into parcels, so reordering them changes how stored
     * units are read back.
     */
    public enum VastTimeOffsetUnit {
        MILLISECONDS,
        PERCENTS,
        POSITION
    }

    public VastTimeOffset(@NonNull Parcel parcel) {
        VastTimeOffset.VastTimeOffsetUnit vastTimeOffsetUnit;
        int ordinal = parcel.readInt();
        // -1 restores a null unit. Any other value indexes values() and throws
        // ArrayIndexOutOfBoundsException if it is out of range.
        if (ordinal == -1) {
            vastTimeOffsetUnit = null;
        } else {
            vastTimeOffsetUnit = VastTimeOffset.VastTimeOffsetUnit.values()[ordinal];
        }
        this.unit = vastTimeOffsetUnit;
        this.value = parcel.readFloat();
    }
}
