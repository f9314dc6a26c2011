/* Stand-in for Firebase Auth's enrolled second-factor record from the backend. */
package com.google.android.gms.internal.firebase_auth_api;

public class zzyu {
    private final String uid;
    private final String displayName;
    private final long enrolledAt;
    private final String phoneNumber;

    public zzyu(String uid, String displayName, long enrolledAt, String phoneNumber) {
        this.uid = uid;
        this.displayName = displayName;
        this.enrolledAt = enrolledAt;
        this.phoneNumber = phoneNumber;
    }

    public long zza() {
        return enrolledAt;
    }

    public String zzc() {
        return displayName;
    }

    public String zzd() {
        return uid;
    }

    public String zze() {
        return phoneNumber;
    }
}
