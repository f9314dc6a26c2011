/*
 * Describes a grid of columns and rows, defaulting to 10 columns by 3 rows, and parses one from
 * JSON text whose keys come from StringDecryptor.
 */
package com.ixtefen.app.bean;

import com.blankj.utilcode.util.JsonUtils;
import com.elrovik.animalcrushmatch.StringDecryptor;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class GridSize implements Serializable {
    public static GridSize fromJson(String jsonString) {
        GridSize gridSize = new GridSize();

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // The fallbacks 10 and 3 repeat the constructor defaults, so input that supplies only
            // a column count of 8 gives 8 columns by 3 rows.
            gridSize.setColumns(JsonUtils.getInt(jsonObject, StringDecryptor.decrypt("", ""), 10));
            gridSize.setRows(JsonUtils.getInt(jsonObject, StringDecryptor.decrypt("", ""), 3));
        } catch (JSONException e) {
            // On malformed JSON the stack trace is printed, and the returned grid is still the
            // default 10 by 3.
            e.printStackTrace();
        }

        return gridSize;
    }

    public GridSize() {
        columns = 10;
        rows = 3;
    }

    public int getRows() {
        return rows;
    }

    public int getColumns() {
        return columns;
    }

    public void setRows(int i) {
        rows = i;
    }

    public void setColumns(int i) {
        columns = i;
    }

    public int columns;
    public int rows;
}
