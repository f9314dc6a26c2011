/*
 * Rebuilds a zzx from a SafeParcel-encoded Parcel. The object header gives the position where the
 * object's data ends. Each field is then read by its numeric ID into a local, and the locals go to
 * the zzx constructor once the whole object has been read. Fields that never appear keep their
 * defaults: null for object fields and false for field 10.
 */
package com.google.firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth_api.zzyq;
import com.google.firebase.auth.zze;

import java.util.ArrayList;

public final class AuthUserParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        zzt userInfo = null;
        // Returns the position where this object's data ends; the loop below reads field headers
        // until the parcel reaches it.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        zzyq tokenResponse = null;
        String stringField3 = null;
        String stringField4 = null;
        ArrayList<zzt> userInfos = null;
        ArrayList<String> stringList = null;
        String stringField7 = null;
        Boolean booleanField8 = null;
        zzz parcelableField9 = null;
        zze credential = null;
        zzbb parcelableField12 = null;
        boolean booleanField10 = false;
        // Fields may arrive in any order, and each header carries the field's ID and size, so
        // every case consumes exactly its own field.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    tokenResponse = (zzyq) SafeParcelReader.createParcelable(parcel, readHeader, zzyq.CREATOR);
                    break;
                case 2:
                    userInfo = (zzt) SafeParcelReader.createParcelable(parcel, readHeader, zzt.CREATOR);
                    break;
                case 3:
                    stringField3 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 4:
                    stringField4 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 5:
                    userInfos = SafeParcelReader.createTypedList(parcel, readHeader, zzt.CREATOR);
                    break;
                case 6:
                    stringList = SafeParcelReader.createStringList(parcel, readHeader);
                    break;
                case 7:
                    stringField7 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 8:
                    // Field 8 is a boxed Boolean, so when it is absent it stays null, unlike field
                    // 10, which is a primitive and defaults to false.
                    booleanField8 = SafeParcelReader.readBooleanObject(parcel, readHeader);
                    break;
                case 9:
                    parcelableField9 = (zzz) SafeParcelReader.createParcelable(parcel, readHeader, zzz.CREATOR);
                    break;
                case 10:
                    booleanField10 = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 11:
                    credential = (zze) SafeParcelReader.createParcelable(parcel, readHeader, zze.CREATOR);
                    break;
                case 12:
                    parcelableField12 = (zzbb) SafeParcelReader.createParcelable(parcel, readHeader, zzbb.CREATOR);
                    break;
                default:
                    // Unknown IDs are skipped using the size in their header, so a parcel that
                    // carries extra fields can still be read.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the end position, which catches a size
        // mismatch.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // Arguments follow the constructor's order, not field-ID order: field 1 comes before field
        // 2, and field 10 comes before field 11.
        return new zzx(tokenResponse, userInfo, stringField3, stringField4, userInfos, stringList, stringField7,
                booleanField8, parcelableField9, booleanField10, credential, parcelableField12);
    }

    @Override
    public final Object[] newArray(int i) {
        // Gives an array of zzx elements so that array reads through this creator get the type it
        // produces.
        return new zzx[i];
    }
}
