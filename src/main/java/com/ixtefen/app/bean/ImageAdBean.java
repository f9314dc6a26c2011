/*
 * Parses an image ad from JSON: title, link, author, description and a list of image URLs. Unlike
 * the other beans, fields start as null. If parsing stops early, every field not yet reached stays
 * null; for example, getImages returns null when the image array is missing.
 */
package com.ixtefen.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageAdBean implements Serializable {
    public String title;
    public String desc;
    public String author;
    public String link;
    public List<String> images;

    public static ImageAdBean fromJson(String json) {
        ImageAdBean bean = new ImageAdBean();
        try {
            com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", "");
            JSONObject object = new JSONObject(json);
            // Title and link pass an explicit fallback to optString; author and desc use
            // optString's own fallback, an empty string.
            bean.setTitle(object.optString(com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""), com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", "")));
            bean.setLink(object.optString(com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""), com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", "")));
            bean.setAuthor(object.optString(com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", "")));
            com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", "");
            com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", "");
            bean.setDesc(object.optString(com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", "")));
            List<String> images = new ArrayList<>();
            // getJSONArray throws when the key is absent or is not an array. The exception is
            // swallowed, so images stays null while the text fields read before it keep their
            // values.
            JSONArray array = object.getJSONArray(com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""));
            for (int i = 0; i < array.length(); i++) {
                // Entries keep the array's order, and missing or null entries become empty
                // strings, so the list size always equals the array length.
                String url = array.optString(i, "");
                images.add(url);
            }
            bean.setImages(images);
        } catch (JSONException ignored) {
        }
        return bean;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getImages() {
        return images;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getLink() {
        return link;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
