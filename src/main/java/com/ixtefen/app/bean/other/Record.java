/*
 * Pairs a title, score and flag with one Catalog.Section, answers whether that section carries a
 * given tag label, and serializes itself to JSON. Score and flagged have setters but no getters
 * here.
 */
package com.ixtefen.app.bean.other;

import org.json.JSONException;
import org.json.JSONObject;

import com.elrovik.animalcrushmatch.StringDecryptor;

public class Record {
    
    public boolean flagged;
    public double score;
    public Catalog.Section section;
    public String title;

    public Catalog.Section getSection() {
        return section;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Scans the section's tags in order and returns true at the first label equal to the string
     * from the decrypt call, which is computed again on each pass; an empty tag list gives false.
     * Section, its tag list and each label checked must be non-null.
     */
    public boolean hasTag() {
        for (Catalog.Tag tag : section.getTags()) {
            if (tag.getLabel().equals(StringDecryptor.decrypt("", ""))) {
                return true;
            }
        }
        return false;
    }

    public void setScore(double d) {
        score = d;
    }

    public void setFlagged(boolean z) {
        flagged = z;
    }

    public void setSection(Catalog.Section section) {
        this.section = section;
    }

    public void setTitle(String str) {
        title = str;
    }

    public String toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecryptor.decrypt("", ""), title);
            jSONObject.put(StringDecryptor.decrypt("", ""), flagged);
            jSONObject.put(StringDecryptor.decrypt("", ""), score);
            // The section is stored as its JSON text, so it appears as a quoted string value, not
            // as a nested object the way parts and tags do elsewhere.
            jSONObject.put(StringDecryptor.decrypt("", ""), section.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject.toString();
    }
}
