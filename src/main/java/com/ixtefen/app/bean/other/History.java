/*
 * Keeps an ordered list of Snippet objects, oldest first, and serializes it as one JSON object
 * holding an array of nested snippet objects. addEntry appends and trims, while setEntries swaps
 * in a list by reference without trimming.
 */
package com.ixtefen.app.bean.other;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import galmenex.SerializableBase;
import com.elrovik.animalcrushmatch.StringDecryptor;

public class History extends SerializableBase {

    
    public List<Snippet> entries = new ArrayList<>();

    // Keeps only the ten most recent entries.
    public void addEntry(Snippet snippet) {
        entries.add(snippet);
        // Removing index 0 drops the oldest entry: adding an eleventh snippet to ten leaves the
        // second through eleventh. Only one entry goes per call, so a longer list given to
        // setEntries shrinks by at most one per add.
        if (entries.size() > 10) {
            entries.remove(0);
        }
    }

    public List<Snippet> getEntries() {
        return entries;
    }

    public void setEntries(List<Snippet> list) {
        entries = list;
    }

    public String toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            JSONArray jSONArray = new JSONArray();
            for (Snippet snippet : entries) {
                jSONArray.put(new JSONObject(snippet.toJson()));
            }
            jSONObject.put(StringDecryptor.decrypt("", ""), jSONArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject.toString();
    }
}
