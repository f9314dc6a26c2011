/* Stand-in for Firebase Auth's user metadata (its SafeParcel creator is OooO0OO): last sign-in and creation times. */
package com.google.firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzz implements Parcelable {
    public static final Parcelable.Creator<zzz> CREATOR = new OooO0OO();

    public final long lastSignInTimestamp;
    public final long creationTimestamp;

    public zzz(long lastSignInTimestamp, long creationTimestamp) {
        this.lastSignInTimestamp = lastSignInTimestamp;
        this.creationTimestamp = creationTimestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        throw new UnsupportedOperationException("zzz is only read here");
    }
}
