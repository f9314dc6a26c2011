package com.fendedor.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/** An image of a native ad: its kind, least size and wanted size in pixels. */
public class NativeImageAsset extends NativeAsset {
    /** Image kinds with their OpenRTB native type codes. */
    public enum ImageType {
        ICON(1), MAIN(3);

        public final int code;

        ImageType(int code) {
            this.code = code;
        }
    }

    public final int minWidth;
    public final int minHeight;
    public final int width;
    public final int height;
    public ImageType imageType = ImageType.MAIN;

    public NativeImageAsset(int minWidth, int minHeight, int width, int height) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.width = width;
        this.height = height;
    }

    public void setImageType(ImageType imageType) {
        this.imageType = imageType;
    }

    @Override
    public JSONObject describe(JSONObject asset) throws JSONException {
        return asset.put("img", new JSONObject().put("type", imageType.code)
                .put("wmin", minWidth).put("hmin", minHeight).put("w", width).put("h", height));
    }
}
