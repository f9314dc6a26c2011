/*
 * Title and text pair that History stores; both fields start as non-null strings, so toJson writes
 * both keys unless a setter stores null.
 */
package com.ixtefen.app.bean.other;

import org.json.JSONException;
import org.json.JSONObject;

import com.elrovik.animalcrushmatch.StringDecryptor;

public class Snippet {
    
    public String text = "";
    
    public String title = "";

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public void setTitle(String str) {
        title = str;
    }

    public void setText(String str) {
        text = str;
    }

    /**
     * Writes text before title; on JSONException the trace is printed and the partial object is
     * returned.
     */
    public String toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecryptor.decrypt("", ""), text);
            jSONObject.put(StringDecryptor.decrypt("", ""), title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject.toString();
    }
}
