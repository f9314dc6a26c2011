/* Stand-in for Firebase Auth's enrolled-factor list: phone factors read from a SafeParcel (field 1). */
package com.google.firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.MultiFactorInfo;
import com.google.firebase.auth.PhoneMultiFactorInfo;

import java.util.ArrayList;
import java.util.List;

public class zzbb implements Parcelable {
    public final List<MultiFactorInfo> factors;

    public zzbb(List<MultiFactorInfo> factors) {
        this.factors = factors;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        throw new UnsupportedOperationException("zzbb is only read here");
    }

    public static final Creator<zzbb> CREATOR = new Creator<zzbb>() {
        @Override
        public zzbb createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            List<MultiFactorInfo> factors = new ArrayList<>();
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                if (SafeParcelReader.getFieldId(header) == 1) {
                    List<PhoneMultiFactorInfo> phones =
                            SafeParcelReader.createTypedList(parcel, header, PhoneMultiFactorInfo.CREATOR);
                    if (phones != null) {
                        factors.addAll(phones);
                    }
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new zzbb(factors);
        }

        @Override
        public zzbb[] newArray(int size) {
            return new zzbb[size];
        }
    };
}
