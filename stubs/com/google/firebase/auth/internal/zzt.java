/* Stand-in for Firebase Auth's per-provider user info: ids, name and e-mail, read from a SafeParcel (fields 1 to 4). */
package com.google.firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public class zzt implements Parcelable {
    public final String uid;
    public final String providerId;
    public final String displayName;
    public final String email;

    public zzt(String uid, String providerId, String displayName, String email) {
        this.uid = uid;
        this.providerId = providerId;
        this.displayName = displayName;
        this.email = email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        throw new UnsupportedOperationException("zzt is only read here");
    }

    public static final Creator<zzt> CREATOR = new Creator<zzt>() {
        @Override
        public zzt createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String[] fields = new String[4];
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                int id = SafeParcelReader.getFieldId(header);
                if (id >= 1 && id <= 4) {
                    fields[id - 1] = SafeParcelReader.createString(parcel, header);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new zzt(fields[0], fields[1], fields[2], fields[3]);
        }

        @Override
        public zzt[] newArray(int size) {
            return new zzt[size];
        }
    };
}
