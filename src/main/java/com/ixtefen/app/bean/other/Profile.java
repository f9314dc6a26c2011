/*
 * Holds a user profile as public string fields plus a long creation time, and writes all eleven
 * fields into one flat JSON object. Avatar, city, phone and country have setters but no getters in
 * this class, and timezone and locale are set only by their initializers. Unlike the other beans
 * here, toJson discards a JSONException without printing it and returns whatever keys were put
 * before the failure.
 */
package com.ixtefen.app.bean.other;

import org.json.JSONException;
import org.json.JSONObject;

import galmenex.SerializableBase;
import com.elrovik.animalcrushmatch.StringDecryptor;

public class Profile extends SerializableBase {
    public String address;
    public String avatar;
    public String city;
    public String country;
    public long createdAt;
    public String email;
    /**
     * Filled at construction by the decrypt call; no setter in this class replaces it.
     */
    public String locale = StringDecryptor.decrypt("", "");
    public String nickname;
    public String phone;
    /**
     * Like locale, set once at construction with no setter here.
     */
    public String timezone = StringDecryptor.decrypt("", "");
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

    /**
     * Fields are written in a fixed order; string fields still null are left out because
     * JSONObject.put removes a key given null, while createdAt is written as a number, zero if
     * never set.
     */
    public String toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecryptor.decrypt("", ""), nickname);
            jSONObject.put(StringDecryptor.decrypt("", ""), email);
            jSONObject.put(StringDecryptor.decrypt("", ""), createdAt);
            jSONObject.put(StringDecryptor.decrypt("", ""), avatar);
            jSONObject.put(StringDecryptor.decrypt("", ""), city);
            jSONObject.put(StringDecryptor.decrypt("", ""), phone);
            jSONObject.put(StringDecryptor.decrypt("", ""), country);
            jSONObject.put(StringDecryptor.decrypt("", ""), address);
            jSONObject.put(StringDecryptor.decrypt("", ""), zipCode);
            jSONObject.put(StringDecryptor.decrypt("", ""), timezone);
            jSONObject.put(StringDecryptor.decrypt("", ""), locale);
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
