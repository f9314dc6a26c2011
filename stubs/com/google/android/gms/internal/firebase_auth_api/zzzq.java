/*
 * Stand-in for Firebase Auth's verify-assertion request: the provider and the tokens of an
 * identity-provider credential, with the tenant. Read from a SafeParcel (fields 1 to 5).
 */
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public class zzzq implements Parcelable {
    public final String providerId;
    public final String idToken;
    public final String accessToken;
    public final String secret;
    public final String tenantId;

    public zzzq(String providerId, String idToken, String accessToken, String secret, String tenantId) {
        this.providerId = providerId;
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.secret = secret;
        this.tenantId = tenantId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        throw new UnsupportedOperationException("zzzq is only read here");
    }

    public static final Creator<zzzq> CREATOR = new Creator<zzzq>() {
        @Override
        public zzzq createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String[] fields = new String[5];
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                int id = SafeParcelReader.getFieldId(header);
                if (id >= 1 && id <= 5) {
                    fields[id - 1] = SafeParcelReader.createString(parcel, header);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new zzzq(fields[0], fields[1], fields[2], fields[3], fields[4]);
        }

        @Override
        public zzzq[] newArray(int size) {
            return new zzzq[size];
        }
    };
}
