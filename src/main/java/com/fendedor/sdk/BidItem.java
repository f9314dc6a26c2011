package com.fendedor.sdk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** One bid of a bid response: price, markup, notice URL, size and its ext settings and trackers. */
public class BidItem {
    public String rawJson;
    public String id;
    public double price;
    public String adm;
    public int width;
    public int height;
    public boolean admIsUrl;
    public String nurl;
    public String seat;
    public int clickType;
    public boolean jumpType;
    public boolean cc;
    public boolean preload;
    public String hl;
    /** Tracker URLs by event: fill, show, click, win, landing-page duration (lp), touches after the click (mp). */
    public List<String> reportFl = new ArrayList<>();
    public List<String> reportSh = new ArrayList<>();
    public List<String> reportCk = new ArrayList<>();
    public List<String> reportWn = new ArrayList<>();
    public List<String> reportLp = new ArrayList<>();
    public List<String> reportMp = new ArrayList<>();
    public PrebidData prebid;
    public JsonParamMap extParams;

    /** The strings of the array under that key; empty when it is absent. */
    public static List<String> readArray(JSONObject json, String key) {
        List<String> values = new ArrayList<>();
        JSONArray array = json == null ? null : json.optJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String value = array.optString(i, null);
                if (value != null) {
                    values.add(value);
                }
            }
        }
        return values;
    }
}
