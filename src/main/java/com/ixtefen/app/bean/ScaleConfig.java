/*
 * Parses JSON text into a number and a list of NamedValue pairs. Each pair is encoded as its own
 * JSON text inside the array and parsed by NamedValue.fromJson. Both parsers swallow JSONException
 * and return an instance regardless. As a result, entries stays null when the outer input is
 * malformed, and a NamedValue keeps null fields when its text cannot be parsed.
 */
package com.ixtefen.app.bean;

import com.blankj.utilcode.util.JsonUtils;
import com.elrovik.animalcrushmatch.StringDecryptor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScaleConfig implements Serializable {
    public static ScaleConfig fromJson(String jsonString) {
        ScaleConfig scaleConfig = new ScaleConfig();

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            scaleConfig.setScale(JsonUtils.getDouble(jsonObject, StringDecryptor.decrypt("", ""), 0.0));
            JSONArray labelArray = JsonUtils.getJSONArray(jsonObject, StringDecryptor.decrypt("", ""), new JSONArray());
            List<NamedValue> namedValueList = new ArrayList<>();

            for (int i = 0; i < labelArray.length(); ++i) {
                // NamedValue.fromJson catches its own parse errors, so an unparsable element adds
                // a NamedValue with null name and value instead of ending the loop.
                namedValueList.add(NamedValue.fromJson(labelArray.getString(i)));
            }

            // The list is stored only after every element has been read, so an exception inside
            // the loop leaves entries null.
            scaleConfig.setEntries(namedValueList);

        } catch (JSONException e) {
        }

        return scaleConfig;
    }

    public List<NamedValue> getEntries() {
        return entries;
    }

    public void setEntries(List<NamedValue> list) {
        entries = list;
    }

    public void setScale(double num) {
    }

    public List<NamedValue> entries;

    public ScaleConfig() {
    }

    public static class NamedValue implements Serializable {
        public static NamedValue fromJson(String jsonString) {
            NamedValue namedValue = new NamedValue();

            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                namedValue.setName(JsonUtils.getString(jsonObject, StringDecryptor.decrypt("", ""), ""));
                // With the 0.0 default boxed into the Double field, the input {} gives name "" and
                // value 0.0, while unparsable text leaves both name and value null.
                namedValue.setValue(JsonUtils.getDouble(jsonObject, StringDecryptor.decrypt("", ""), 0.0));

            } catch (JSONException e) {
            }

            return namedValue;
        }

        public String getName() {
            return name;
        }

        public Double getValue() {
            return value;
        }

        public void setName(String str) {
            name = str;
        }

        public void setValue(Double num) {
            value = num;
        }

        public String name;
        public Double value;

        public NamedValue() {
        }
    }
}
