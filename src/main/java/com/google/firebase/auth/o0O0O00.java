/*
 * Parcelable creator that rebuilds a UserProfileChangeRequest from a safe-parcel by reading tagged
 * fields up to the object's end position and passing them to the constructor.
 */
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o0O0O00 implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // No field 1 is read: ids start at 2, and an id 1 in the parcel falls to the default
        // branch and is skipped.
        String field2 = null;
        String field3 = null;
        // These are declared out of order, but the constructor below still receives field2,
        // field3, field4 and field5 in id order; absent booleans stay false and absent strings
        // stay null.
        boolean field5 = false;
        boolean field4 = false;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 2:
                    field2 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 3:
                    field3 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 4:
                    field4 = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 5:
                    field5 = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Fails unless parsing ended exactly at the end position from validateObjectHeader.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new UserProfileChangeRequest(field2, field3, field4, field5);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new UserProfileChangeRequest[size];
    }
}
