/*
 * Parses JSON text into a list of text entries held in the public items field. fromJson first
 * reads several optional text values with optString and passes them to setters. It then requires
 * an array under a decrypted key and copies each element into a new list. items stays null unless
 * that array is read without error, so callers must handle a null list.
 */
package com.ixtefen.app.bean;

import com.elrovik.animalcrushmatch.StringDecryptor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemList implements Serializable {
    public static ItemList fromJson(String jsonString) {
        ItemList item = new ItemList();

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            item.setCategory(jsonObject.optString(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
            item.setStatus(jsonObject.optString(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
            item.setSourceName(jsonObject.optString(StringDecryptor.decrypt("", "")));
            item.setCoverUrl(jsonObject.optString(StringDecryptor.decrypt("", "")));
            item.setSummary(jsonObject.optString(StringDecryptor.decrypt("", "")));
            item.setTitle(jsonObject.optString(StringDecryptor.decrypt("", "")));
            List<String> articleList = new ArrayList<>();

            // Unlike the opt calls above, getJSONArray throws when the key is absent or is not an
            // array. The catch then returns the item with items still null, although the earlier
            // setters have already run.
            JSONArray jsonArray = jsonObject.getJSONArray(StringDecryptor.decrypt("", ""));

            for (int i = 0; i < jsonArray.length(); ++i) {
                // optString converts non-string elements to text, so the array ["a", 5] yields the
                // list ["a", "5"].
                articleList.add(jsonArray.optString(i, ""));
            }

            item.setItems(articleList);

        } catch (JSONException e) {
        }

        return item;
    }

    public void setItems(List<String> list) {
        items = list;
    }

    public void setTitle(String s) {
    }

    public void setSummary(String s) {
    }

    public void setCoverUrl(String s) {
    }

    public void setSourceName(String s) {
    }

    public void setCategory(String s) {
    }

    public void setStatus(String s) {
    }

    /**
     * Null until fromJson reaches setItems, which stores the caller's list itself rather than a
     * copy.
     */
    public List<String> items;

    public ItemList() {
    }
}
