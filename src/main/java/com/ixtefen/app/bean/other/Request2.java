/*
 * Builder-style request holding a title, subtitle, footer and a list of Label items; each with
 * method returns the same instance so calls chain, and a later call overwrites an earlier one.
 * Title, subtitle and footer start as non-null strings, while the list stays null until withItems;
 * withItems and getItems both use the entries field.
 */
package com.ixtefen.app.bean.other;

import java.util.List;

import galmenex.SerializableBase;

public class Request2 extends SerializableBase {
    
    public String footer = "";
    public List<Label> entries;
    public String subtitle = "";
    public String title = "";

    // Accepted for chaining but not stored.
    public Request2 withExtra(String str) {
        return this;
    }

    public Request2 withFooter(String str) {
        footer = str;
        return this;
    }

    public Request2 withItems(List<Label> list) {
        entries = list;
        return this;
    }

    /**
     * Like withExtra, ignores its argument and only returns this.
     */
    public Request2 withNote(String str) {
        return this;
    }

    public Request2 withSubtitle(String str) {
        subtitle = str;
        return this;
    }

    /**
     * Also ignores its argument and returns this.
     */
    public Request2 withSuffix(String str) {
        return this;
    }

    public Request2 withTitle(String str) {
        title = str;
        return this;
    }

    public String getFooter() {
        return footer;
    }

    public String getTitle() {
        return title;
    }

    public List<Label> getItems() {
        return entries;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
