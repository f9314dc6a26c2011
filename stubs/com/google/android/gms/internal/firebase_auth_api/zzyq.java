/*
 * Stand-in for Firebase Auth's token response: refresh token, access (id) token, lifetime in
 * seconds and the time it was issued. Read from a SafeParcel (fields 2 to 5) or from the JSON the
 * auth store keeps.
 */
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import org.json.JSONException;
import org.json.JSONObject;

public class zzyq implements Parcelable {
    private static final long REFRESH_MARGIN_MILLIS = 300000L;

    private final String refreshToken;
    private final String accessToken;
    private final long expiresInSeconds;
    private final long issuedAtMillis;

    public zzyq(String refreshToken, String accessToken, long expiresInSeconds, long issuedAtMillis) {
        this.refreshToken = refreshToken;
        this.accessToken = accessToken;
        this.expiresInSeconds = expiresInSeconds;
        this.issuedAtMillis = issuedAtMillis;
    }

    /** Access (id) token. */
    public String zze() {
        return accessToken;
    }

    /** Refresh token. */
    public String zzf() {
        return refreshToken;
    }

    /** Time the access token stops being valid. */
    public long zzb() {
        return issuedAtMillis + expiresInSeconds * 1000L;
    }

    /** True while the access token is valid for at least five more minutes. */
    public boolean zzj() {
        return System.currentTimeMillis() + REFRESH_MARGIN_MILLIS < zzb();
    }

    public String toJson() {
        try {
            return new JSONObject().put("refresh_token", refreshToken).put("access_token", accessToken)
                    .put("expires_in", expiresInSeconds).put("issued_at", issuedAtMillis).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static zzyq fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            return new zzyq(o.optString("refresh_token", null), o.optString("access_token", null),
                    o.optLong("expires_in"), o.optLong("issued_at"));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        throw new UnsupportedOperationException("zzyq is only read here");
    }

    public static final Creator<zzyq> CREATOR = new Creator<zzyq>() {
        @Override
        public zzyq createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String refresh = null;
            String access = null;
            long expiresIn = 0;
            long issuedAt = 0;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2:
                        refresh = SafeParcelReader.createString(parcel, header);
                        break;
                    case 3:
                        access = SafeParcelReader.createString(parcel, header);
                        break;
                    case 4:
                        expiresIn = SafeParcelReader.readLong(parcel, header);
                        break;
                    case 5:
                        issuedAt = SafeParcelReader.readLong(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new zzyq(refresh, access, expiresIn, issuedAt);
        }

        @Override
        public zzyq[] newArray(int size) {
            return new zzyq[size];
        }
    };
}
