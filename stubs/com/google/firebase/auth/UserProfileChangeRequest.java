/* Stand-in for Firebase Auth's profile change request (its SafeParcel creator is o0O0O00). */
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

public class UserProfileChangeRequest implements Parcelable {
    public static final Parcelable.Creator<UserProfileChangeRequest> CREATOR = new o0O0O00();

    public final String displayName;
    public final String photoUri;
    public final boolean removeDisplayName;
    public final boolean removePhotoUri;

    public UserProfileChangeRequest(String displayName, String photoUri, boolean removeDisplayName, boolean removePhotoUri) {
        this.displayName = displayName;
        this.photoUri = photoUri;
        this.removeDisplayName = removeDisplayName;
        this.removePhotoUri = removePhotoUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        throw new UnsupportedOperationException("UserProfileChangeRequest is only read here");
    }
}
