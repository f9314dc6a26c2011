package com.ixtefen.app.bean.other;

import org.json.JSONException;
import org.json.JSONObject;

import galmenex.SerializableBase;
import decoder.StringDecoder;

public class Profile extends SerializableBase {
    public String address;
    public String avatar;
    public String city;
    public String country;
    public long createdAt;
    public String email;
    public String locale = StringDecoder.decode("", "");
    public String nickname;
    public String phone;
    public String timezone = StringDecoder.decode("", "");
    public String zipCode;

    public void setAvatar(String str) {
        avatar = str;
    }

    public String getAddress() {
        return address;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getNickname() {
        return nickname;
    }

    public String toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode("", ""), nickname);
            jSONObject.put(StringDecoder.decode("", ""), email);
            jSONObject.put(StringDecoder.decode("", ""), createdAt);
            jSONObject.put(StringDecoder.decode("", ""), avatar);
            jSONObject.put(StringDecoder.decode("", ""), city);
            jSONObject.put(StringDecoder.decode("", ""), phone);
            jSONObject.put(StringDecoder.decode("", ""), country);
            jSONObject.put(StringDecoder.decode("", ""), address);
            jSONObject.put(StringDecoder.decode("", ""), zipCode);
            jSONObject.put(StringDecoder.decode("", ""), timezone);
            jSONObject.put(StringDecoder.decode("", ""), locale);
        } catch (JSONException unused) {
        }
        return jSONObject.toString();
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getEmail() {
        return email;
    }

    public void setAddress(String str) {
        address = str;
    }

    public void setZipCode(String str) {
        zipCode = str;
    }

    public void setNickname(String str) {
        nickname = str;
    }

    public void setEmail(String str) {
        email = str;
    }

    public void setCreatedAt(long j) {
        createdAt = j;
    }

    public void setCity(String str) {
        city = str;
    }

    public void setPhone(String str) {
        phone = str;
    }

    public void setCountry(String str) {
        country = str;
    }
}
