/*
 * The style of a dynamic-layout brick, read from its JSON: size modes of width and height
 * ("fixed", "auto", "flex", "scale"), layout type (0 in the flow of its row, 1 and 2 placed apart
 * from it), display, position, margins, paddings, border and the text style. Attributes given by
 * the layout's data override style values by key.
 */
package app.layout.dynamic;

import org.json.JSONException;
import org.json.JSONObject;

public class BrickStyle {
    public JSONObject json;

    public BrickStyle(JSONObject json) {
        this.json = json != null ? json : new JSONObject();
    }

    public static BrickStyle parse(JSONObject json) {
        return new BrickStyle(json);
    }

    /**
     * Applies "key:value" (or a JSON object of keys) over the style.
     */
    public void applyAttribute(String attribute) {
        if (attribute == null || attribute.isEmpty()) {
            return;
        }
        try {
            if (attribute.trim().startsWith("{")) {
                JSONObject values = new JSONObject(attribute);
                for (java.util.Iterator<String> it = values.keys(); it.hasNext(); ) {
                    String key = it.next();
                    json.put(key, values.get(key));
                }
            } else {
                int colon = attribute.indexOf(':');
                if (colon > 0) {
                    json.put(attribute.substring(0, colon).trim(), attribute.substring(colon + 1).trim());
                }
            }
        } catch (JSONException ignored) {
        }
    }

    public String getName() { return json.optString("name", null); }
    public String getWidthMode() { return json.optString("widthMode", "fixed"); }
    public String getHeightMode() { return json.optString("heightMode", "fixed"); }
    public int getLayoutType() { return json.optInt("layoutType", 0); }
    public String getDisplay() { return json.optString("display", null); }
    public float getLeft() { return (float) json.optDouble("left", 0); }
    public float getTop() { return (float) json.optDouble("top", 0); }
    public float getRight() { return (float) json.optDouble("right", 0); }
    public float getBottom() { return (float) json.optDouble("bottom", 0); }
    public int getMarginLeft() { return json.optInt("marginLeft", 0); }
    public int getMarginRight() { return json.optInt("marginRight", 0); }
    public int getMarginTop() { return json.optInt("marginTop", 0); }
    public int getMarginBottom() { return json.optInt("marginBottom", 0); }
    public float getPaddingLeft() { return (float) json.optDouble("paddingLeft", 0); }
    public float getPaddingRight() { return (float) json.optDouble("paddingRight", 0); }
    public float getPaddingTop() { return (float) json.optDouble("paddingTop", 0); }
    public float getPaddingBottom() { return (float) json.optDouble("paddingBottom", 0); }
    public float getBorderWidth() { return (float) json.optDouble("borderWidth", 0); }
    public String getBackground() { return json.optString("background", null); }
    public String getTextData() { return json.optString("data", null); }
    public float getFontSize() { return (float) json.optDouble("fontSize", 14); }
    public int getLetterSpacing() { return json.optInt("letterSpacing", 0); }
    public double getLineHeight() { return json.optDouble("lineHeight", 1.2); }
    public int getFontWeight() { return json.optInt("fontWeight", 400); }
    public boolean isAutoWidthWrap() { return json.optBoolean("autoWidthWrap", true); }
    public boolean isAutoFits() { return json.optBoolean("autoFits", false); }
    public int getBrickType() { return json.optInt("brickType", 0); }
}
