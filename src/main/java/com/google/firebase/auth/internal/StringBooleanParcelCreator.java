/*
 * Reads a SafeParcel-encoded zzp made of two strings and one boolean. It walks the field headers
 * up to the end the object header gives, stores fields 1 to 3 by ID, skips unknown IDs, and then
 * builds the zzp.
 */
package com.google.firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringBooleanParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String stringField1 = null;
        // An absent field 3 stays false, and absent strings stay null.
        boolean booleanField3 = false;
        String stringField2 = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    stringField1 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 2:
                    stringField2 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 3:
                    booleanField3 = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Throws if the read position overshot or fell short of the end given by the header.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // Arguments follow field ID order 1, 2, 3, even though the locals are declared in a
        // different order.
        return new zzp(stringField1, stringField2, booleanField3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzp[i];
    }
}
