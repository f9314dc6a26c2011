/*
 * Wraps a list of Article objects and serializes them as one JSON object holding a single array,
 * built by parsing each Article.toJson result back into an object. The list starts empty, so a
 * fresh Batch yields an object with an empty array; setEntries swaps in a list by reference.
 */
package com.ixtefen.app.bean.other;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import galmenex.SerializableBase;
import com.elrovik.animalcrushmatch.StringDecryptor;

public class Batch extends SerializableBase {
    public List<Article> entries = new ArrayList<>();

    public List<Article> getEntries() {
        return entries;
    }

    public void setEntries(List<Article> list) {
        entries = list;
    }

    public String toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            JSONArray jSONArray = new JSONArray();
            for (Article article : entries) {
                jSONArray.put(new JSONObject(article.toJson()));
            }
            jSONObject.put(StringDecryptor.decrypt("", ""), jSONArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject.toString();
    }
}
