/*
 * Holds an article as public fields with plain getters and setters, plus an ordered list of Part
 * title and body pairs, and turns the whole tree into one JSON string. Article.toJson writes its
 * own fields and then calls Part.toJson for each part, parsing each result back into a JSONObject
 * so parts nest as objects in one array. Every key name is produced by a decrypt call each time
 * toJson runs. On JSONException the stack trace is printed and the keys put so far are still
 * returned.
 */
package com.ixtefen.app.bean.other;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import galmenex.SerializableBase;
import com.elrovik.animalcrushmatch.StringDecryptor;

public class Article extends SerializableBase {
    /**
     * Both fields start as non-null strings, so a fresh Part writes both keys instead of having
     * them dropped by JSONObject.put.
     */
    public static class Part implements Serializable {
        public String body = "";
        public String title = "";

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public void setTitle(String str) {
            title = str;
        }

        public void setBody(String str) {
            body = str;
        }

        /**
         * Writes title then body; if a put fails, the trace is printed and the partly filled
         * object is returned as text.
         */
        public String toJson() {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put(StringDecryptor.decrypt("", ""), title);
                jSONObject.put(StringDecryptor.decrypt("", ""), body);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jSONObject.toString();
        }
    }

    public String code;
    public String cover;
    public String name;
    public List<Part> parts;
    public boolean pinned = false;
    public String url;

    public void setName(String str) {
        name = str;
    }

    public List<Part> getParts() {
        return parts;
    }

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public boolean isPinned() {
        return pinned;
    }

    public String getUrl() {
        return url;
    }

    public void setParts(List<Part> list) {
        parts = list;
    }

    public void setCover(String str) {
        cover = str;
    }

    public void setPinned(boolean z) {
        pinned = z;
    }

    public void setCode(String str) {
        code = str;
    }

    public void setUrl(String str) {
        url = str;
    }

    /**
     * JSONObject.put removes a key when given null, so any of code, name, url or cover still unset
     * is left out of the output, while pinned, a primitive, is written as true or false.
     */
    public String toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecryptor.decrypt("", ""), code);
            jSONObject.put(StringDecryptor.decrypt("", ""), name);
            jSONObject.put(StringDecryptor.decrypt("", ""), url);
            jSONObject.put(StringDecryptor.decrypt("", ""), cover);
            jSONObject.put(StringDecryptor.decrypt("", ""), pinned);
            JSONArray jSONArray = new JSONArray();
            // Each part string is parsed back into an object so the array holds nested objects,
            // not quoted strings; parts must have been set to a non-null list before this runs.
            for (Part part : parts) {
                jSONArray.put(new JSONObject(part.toJson()));
            }
            jSONObject.put(StringDecryptor.decrypt("", ""), jSONArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject.toString();
    }
}
