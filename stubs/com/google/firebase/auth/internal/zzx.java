/*
 * Stand-in for Firebase Auth's signed-in user (its SafeParcel creator is AuthUserParcelCreator):
 * token response, main and per-provider user info, anonymous flag, metadata and enrolled factors.
 * toJson/fromJson are the form the auth store (oo000o) keeps.
 */
package com.google.firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzyq;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.MultiFactorInfo;
import com.google.firebase.auth.o00O0O;
import com.google.firebase.auth.zze;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class zzx extends FirebaseUser implements Parcelable {
    public static final Parcelable.Creator<zzx> CREATOR = new AuthUserParcelCreator();

    private zzyq tokenResponse;
    private final zzt userInfo;
    private final String firebaseAppName;
    private final String tenantId;
    private List<zzt> providerData;
    private final List<String> providers;
    private final String version;
    private Boolean anonymous;
    private final zzz metadata;
    private final boolean newUser;
    private final zze credential;
    private List<MultiFactorInfo> multiFactors;

    public zzx(zzyq tokenResponse, zzt userInfo, String firebaseAppName, String tenantId, List<zzt> providerData,
               List<String> providers, String version, Boolean anonymous, zzz metadata, boolean newUser,
               zze credential, zzbb multiFactors) {
        this.tokenResponse = tokenResponse;
        this.userInfo = userInfo;
        this.firebaseAppName = firebaseAppName;
        this.tenantId = tenantId;
        this.providerData = providerData != null ? providerData : new ArrayList<>();
        this.providers = providers;
        this.version = version;
        this.anonymous = anonymous;
        this.metadata = metadata;
        this.newUser = newUser;
        this.credential = credential;
        this.multiFactors = multiFactors != null ? multiFactors.factors : new ArrayList<>();
    }

    @Override
    public String Oooooo() {
        return userInfo != null ? userInfo.uid : null;
    }

    @Override
    public String Oooooo0() {
        return tenantId;
    }

    @Override
    public String zze() {
        return tokenResponse != null ? tokenResponse.zze() : null;
    }

    @Override
    public zzyq ooOO() {
        return tokenResponse;
    }

    @Override
    public List OooooOo() {
        return providerData;
    }

    @Override
    public o00O0O OooooOO() {
        return new OooO0o(this);
    }

    @Override
    public boolean OoooooO() {
        return Boolean.TRUE.equals(anonymous);
    }

    @Override
    public FirebaseUser Ooooooo() {
        anonymous = Boolean.FALSE;
        return this;
    }

    @Override
    public FirebaseUser o0OoOo0(List providerData) {
        this.providerData = new ArrayList<zzt>(providerData);
        return this;
    }

    @Override
    public void o00Oo0(List multiFactorInfos) {
        this.multiFactors = new ArrayList<MultiFactorInfo>(multiFactorInfos);
    }

    @Override
    public void o00O0O(zzyq tokenResponse) {
        this.tokenResponse = tokenResponse;
    }

    public List<MultiFactorInfo> o00oO0O() {
        return multiFactors;
    }

    public String toJson() {
        try {
            JSONObject o = new JSONObject();
            o.put("uid", Oooooo());
            o.put("providerId", userInfo != null ? userInfo.providerId : null);
            o.put("displayName", userInfo != null ? userInfo.displayName : null);
            o.put("email", userInfo != null ? userInfo.email : null);
            o.put("applicationName", firebaseAppName);
            o.put("tenantId", tenantId);
            o.put("anonymous", OoooooO());
            return o.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static zzx fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            zzt info = new zzt(o.optString("uid", null), o.optString("providerId", null),
                    o.optString("displayName", null), o.optString("email", null));
            List<zzt> data = new ArrayList<>();
            data.add(info);
            return new zzx(null, info, o.optString("applicationName", null), o.optString("tenantId", null), data,
                    null, "2", o.optBoolean("anonymous"), null, false, null, null);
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
        throw new UnsupportedOperationException("zzx is only read here");
    }
}
