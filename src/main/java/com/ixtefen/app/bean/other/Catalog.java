/*
 * Models a catalog as a list of Section objects, each with two flags and a list of Tag label and
 * count pairs. Section.toJson writes its flags and then an array built from each Tag.toJson result
 * parsed back into an object, so tags nest inside the section. Catalog itself has no toJson;
 * Record holds a single Section and calls its toJson.
 */
package com.ixtefen.app.bean.other;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.elrovik.animalcrushmatch.StringDecryptor;

public class Catalog implements Serializable {
    /**
     * Both flags default to false; tags has no default and must be set before toJson walks it.
     */
    public static class Section implements Serializable {
        public boolean enabled;
        public List<Tag> tags;
        public boolean visible;

        
        public boolean isEnabled() {
            return enabled;
        }

        public boolean isVisible() {
            return visible;
        }

        public List<Tag> getTags() {
            return tags;
        }

        public void setEnabled(boolean z) {
            enabled = z;
        }

        public void setTags(List<Tag> list) {
            tags = list;
        }

        public void setVisible(boolean z) {
            visible = z;
        }

        public String toJson() {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put(StringDecryptor.decrypt("", ""), enabled);
                jSONObject.put(StringDecryptor.decrypt("", ""), visible);
                JSONArray jSONArray = new JSONArray();
                // Parsing each tag string again keeps tags as nested objects rather than quoted
                // strings.
                for (Tag tag : tags) {
                    jSONArray.put(new JSONObject(tag.toJson()));
                }
                jSONObject.put(StringDecryptor.decrypt("", ""), jSONArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jSONObject.toString();
        }
    }

    public static class Tag implements Serializable {
        public int count;
        public String label;

        public int getCount() {
            return count;
        }

        public String getLabel() {
            return label;
        }

        public void setCount(int i) {
            count = i;
        }

        public void setLabel(String str) {
            label = str;
        }

        /**
         * Count is written as a number; a null label makes JSONObject.put drop that key instead of
         * failing.
         */
        public String toJson() {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put(StringDecryptor.decrypt("", ""), label);
                jSONObject.put(StringDecryptor.decrypt("", ""), count);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jSONObject.toString();
        }
    }

    
    /**
     * Null until setItems is called.
     */
    public List<Section> items;

    public List<Section> getItems() {
        return items;
    }

    public void setItems(List<Section> list) {
        items = list;
    }
}
