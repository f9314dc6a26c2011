/*
 * Holds three text fields for a background entry and builds one from JSON text. fromJson starts
 * from the constructor's empty-string defaults and overwrites each field with the value found
 * under a key returned by StringDecryptor.decrypt. A missing key keeps that field's empty default,
 * and fromJson always returns an instance, never null.
 */
package com.ixtefen.app.bean;

import com.blankj.utilcode.util.JsonUtils;
import com.elrovik.animalcrushmatch.StringDecryptor;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundInfo implements Serializable {
    public static BackgroundInfo fromJson(String json) {
        BackgroundInfo backgroundInfo = new BackgroundInfo();

        // Malformed or empty input makes the JSONObject constructor throw before any field is set,
        // and the catch swallows it, so the caller gets the all-empty default instance.
        try {
            JSONObject jsonObject = new JSONObject(json);
            backgroundInfo.setName(JsonUtils.getString(jsonObject, StringDecryptor.decrypt("", ""), ""));
            backgroundInfo.setAuthor(JsonUtils.getString(jsonObject, StringDecryptor.decrypt("", ""), ""));
            backgroundInfo.setDescription(JsonUtils.getString(jsonObject, StringDecryptor.decrypt("", ""), ""));

        } catch (JSONException e) {
        }

        return backgroundInfo;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    public void setName(String str) {
        name = str;
    }

    public void setDescription(String str) {
        description = str;
    }

    public void setAuthor(String str) {
        author = str;
    }

    public String name;
    public String author;
    public String description;

    /**
     * The empty-string defaults keep the getters non-null until a setter or the public field is
     * given null.
     */
    public BackgroundInfo() {
        name = "";
        author = "";
        description = "";
    }
}
