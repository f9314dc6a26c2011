/*
 * Aggregates reader display settings parsed from a single JSON text. Nested objects such as the
 * font config, image display, background and padding are stored as JSON strings inside the parent
 * and passed to each type's own fromJson, while two arrays become lists of AdGroup and Label. The
 * constructor gives every field a default first, and fromJson overwrites them in order. A parse
 * failure partway through therefore leaves earlier fields parsed and later ones at their defaults.
 * Setters store references as given, and the public fields can also be changed directly.
 */
package com.ixtefen.app.bean;

import com.blankj.utilcode.util.JsonUtils;
import com.ixtefen.ads.bean.AdGroup;
import com.ixtefen.app.bean.other.Label;
import com.elrovik.animalcrushmatch.StringDecryptor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReaderSettings implements Serializable {
    public static ReaderSettings fromJson(String json) {
        ReaderSettings readerSettings = new ReaderSettings();

        try {
            JSONObject jsonObject = new JSONObject(json);
            // Nested values are read as strings, not objects, and a missing key passes empty text
            // to the nested parser. For BackgroundInfo and ScaleConfig, whose code is shown here,
            // that yields their default instance.
            readerSettings.setFont(AppConfigBean.fromJson(JsonUtils.getString(jsonObject, StringDecryptor.decrypt("", ""), "")));
            JSONArray stringJsonArray = JsonUtils.getJSONArray(jsonObject, StringDecryptor.decrypt("", ""), new JSONArray());
            List<AdGroup> advertisementList = new ArrayList<>();

            for (int i = 0; i < stringJsonArray.length(); ++i) {
                // Each array element is itself text handed to AdGroup.parse. The list is assigned
                // only at setTags below, after two other fields are parsed, so an exception in
                // between discards the list built here.
                advertisementList.add(AdGroup.parse(stringJsonArray.getString(i)));
            }

            readerSettings.addEntry(ItemList.fromJson(JsonUtils.getString(jsonObject, StringDecryptor.decrypt("", ""), "")));
            readerSettings.setDisplay(ImageAdBean.fromJson(JsonUtils.getString(jsonObject, StringDecryptor.decrypt("", ""), "")));
            readerSettings.setTags(advertisementList);
            JSONArray arrayV2 = JsonUtils.getJSONArray(jsonObject, StringDecryptor.decrypt("", ""), new JSONArray());
            List<Label> labelList = new ArrayList<>();

            for (int i = 0; i < arrayV2.length(); ++i) {
                // getJSONObject throws when an element is not an object. That ends the whole parse
                // and leaves entries, background, padding, themeName, brightness and nightMode at
                // their constructor defaults.
                JSONObject itemV2 = arrayV2.getJSONObject(i);
                Label itemLabel = new Label();
                itemLabel.setKey(JsonUtils.getString(itemV2, StringDecryptor.decrypt("", ""), ""));
                itemLabel.setValue(JsonUtils.getString(itemV2, StringDecryptor.decrypt("", ""), ""));
                labelList.add(itemLabel);
            }

            readerSettings.setEntries(labelList);
            readerSettings.setBackground(BackgroundInfo.fromJson(JsonUtils.getString(jsonObject, StringDecryptor.decrypt("", ""), "")));
            readerSettings.setPadding(ScaleConfig.fromJson(JsonUtils.getString(jsonObject, StringDecryptor.decrypt("", ""), "")));
            readerSettings.setThemeName(JsonUtils.getString(jsonObject, StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
            // When the key is absent, brightness falls back to 0.75, the same as the constructor,
            // and the double is boxed into the Double field.
            readerSettings.setBrightness(JsonUtils.getDouble(jsonObject, StringDecryptor.decrypt("", ""), 0.75));
            readerSettings.setNightMode(JsonUtils.getBoolean(jsonObject, StringDecryptor.decrypt("", ""), false));

        } catch (JSONException e) {
            // The exception is printed and the partly filled object is still returned, so fromJson
            // never returns null.
            e.printStackTrace();
        }

        return readerSettings;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public AppConfigBean getFont() {
        return font;
    }

    public List<AdGroup> getTags() {
        return tags;
    }

    public ImageAdBean getDisplay() {
        return display;
    }

    public String getThemeName() {
        return themeName;
    }

    public List<Label> getEntries() {
        return entries;
    }

    public BackgroundInfo getBackground() {
        return background;
    }

    /**
     * Non-null after construction, but it can become null through setBrightness or the public
     * field, so unboxing it needs a null check.
     */
    public Double getBrightness() {
        return brightness;
    }

    public ScaleConfig getPadding() {
        return padding;
    }

    public void setFont(AppConfigBean str) {
        font = str;
    }

    public void setTags(List<AdGroup> advertisementList) {
        tags = advertisementList;
    }

    public void setDisplay(ImageAdBean bean) {
        display = bean;
    }

    public void setBackground(BackgroundInfo backgroundInfo) {
        background = backgroundInfo;
    }

    public void setPadding(ScaleConfig scaleConfig) {
        padding = scaleConfig;
    }

    public void setThemeName(String str) {
        themeName = str;
    }

    public void setEntries(List<Label> labelList) {
        entries = labelList;
    }

    // The parsed item list is not kept.
    public void addEntry(ItemList item) {

    }

    public void setBrightness(Double num) {
        brightness = num;
    }

    public void setNightMode(boolean enabled) {
        nightMode = enabled;
    }

    public AppConfigBean font;
    public List<AdGroup> tags;
    public ImageAdBean display = new ImageAdBean();
    public BackgroundInfo background;
    public ScaleConfig padding;
    public String themeName;
    public List<Label> entries;
    public Double brightness;
    public boolean nightMode;

    /**
     * Apart from themeName, which comes from StringDecryptor, every reference field gets a new
     * non-null object here. The getters therefore return usable objects even when fromJson fails
     * on its first line.
     */
    public ReaderSettings() {
        new ItemList();
        font = new AppConfigBean();
        tags = new LinkedList<>();
        background = new BackgroundInfo();
        themeName = StringDecryptor.decrypt("", "");
        ScaleConfig scaleConfig = new ScaleConfig();
        padding = scaleConfig;
        brightness = 0.75;
        nightMode = false;
        entries = new ArrayList<>();
    }
}
