/*
 * Parcelable creator that rebuilds an ActionCodeSettings from a safe-parcel. It reads the object
 * header to find the end position and loops over tagged fields until that position. Each value is
 * kept by its field id, and all ten are passed to the constructor in id order.
 */
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o000OOo implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the absolute position where this object's data ends; the
        // loop below stops there, so later data in an enclosing parcel is left unread.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String field10 = null;
        String field8 = null;
        String field6 = null;
        String field4 = null;
        String field3 = null;
        String field2 = null;
        // Fields absent from the parcel keep these defaults: null strings, false booleans and 0
        // for field9.
        String field1 = null;
        boolean field5 = false;
        boolean field7 = false;
        int field9 = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    field1 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 2:
                    field2 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 3:
                    field3 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 4:
                    field4 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 5:
                    field5 = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 6:
                    field6 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 7:
                    field7 = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 8:
                    field8 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 9:
                    field9 = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 10:
                    field10 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                default:
                    // Ids outside 1 to 10 are skipped by their encoded size, so a parcel written
                    // with extra fields still reads.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end position found above.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new ActionCodeSettings(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Returns an array of the requested size holding only nulls, for Parcel to fill.
        return new ActionCodeSettings[size];
    }
}
