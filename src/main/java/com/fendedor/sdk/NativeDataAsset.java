package com.fendedor.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/** A text of a native ad other than its title, at most length characters when a length is set. */
public class NativeDataAsset extends NativeAsset {
    /** Text kinds with their OpenRTB native type codes. */
    public enum DataType {
        SPONSORED(1), DESC(2), CTATEXT(12);

        public final int code;

        DataType(int code) {
            this.code = code;
        }
    }

    public DataType dataType = DataType.DESC;
    public int length;

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }

    public void setLength(int length) {
        this.length = length;
    }

    @Override
    public JSONObject describe(JSONObject asset) throws JSONException {
        JSONObject data = new JSONObject().put("type", dataType.code);
        if (length > 0) {
            data.put("len", length);
        }
        return asset.put("data", data);
    }
}
