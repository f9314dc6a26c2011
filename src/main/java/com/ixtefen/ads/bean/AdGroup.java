/*
 * Reads a group id and an ordered list of AdGroupItem entries from JSON. Each array element is
 * read as a string and parsed on its own by AdGroupItem.parse. If the outer JSON is invalid, parse
 * returns a group with id 0 and items still null.
 */
package com.ixtefen.ads.bean;

import com.blankj.utilcode.util.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.elrovik.animalcrushmatch.StringDecryptor;

public class AdGroup implements Serializable {
    public int groupId;
    /**
     * Null until parse or setItems sets it, so getItems can return null.
     */
    public List<AdGroupItem> items;

    public static AdGroup parse(String str) {
        AdGroup adGroup = new AdGroup();
        try {
            JSONObject jSONObject = new JSONObject(str);
            adGroup.setGroupId(JsonUtils.getInt(jSONObject, StringDecryptor.decrypt("", ""), 0));
            // A missing array falls back to an empty one, giving an empty items list.
            JSONArray jsonArray = JsonUtils.getJSONArray(jSONObject, StringDecryptor.decrypt("", ""), new JSONArray());
            ArrayList<AdGroupItem> arrayList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // A JSONException thrown here leaves the loop before setItems, so items stays
                // null.
                arrayList.add(AdGroupItem.parse(jsonArray.getString(i)));
            }
            adGroup.setItems(arrayList);
        } catch (JSONException unused) {
        }

        return adGroup;
    }

    public static class AdGroupItem implements Serializable {
        public String name;
        public int priority;

        public int weight;


        public static AdGroupItem parse(String str) {
            AdGroupItem item = new AdGroupItem();
            try {
                // Invalid item JSON gives an item with a null name, weight 0 and priority 0.
                JSONObject jSONObject = new JSONObject(str);
                item.setName(JsonUtils.getString(jSONObject, StringDecryptor.decrypt("", ""), ""));
                item.setWeight(JsonUtils.getInt(jSONObject, StringDecryptor.decrypt("", ""), 0));
                item.setPriority(JsonUtils.getInt(jSONObject, StringDecryptor.decrypt("", ""), 0));
            } catch (JSONException unused) {
            }

            return item;
        }

        public String getName() {
            return this.name;
        }

        public int getPriority() {
            return this.priority;
        }

        public int getWeight() {
            return this.weight;
        }

        public void setName(String str) {
            this.name = str;
        }

        public void setWeight(int i) {
            this.weight = i;
        }

        public void setPriority(int i) {
            this.priority = i;
        }
    }


    public List<AdGroupItem> getItems() {
        return this.items;
    }

    public int getGroupId() {
        return this.groupId;
    }

    public void setItems(List<AdGroupItem> list) {
        this.items = list;
    }

    public void setGroupId(int i) {
        this.groupId = i;


    }
}
