/*
 * One brick of a dynamic layout: its name, type, content and style. TYPE_CODES gives each brick
 * type its numeric code.
 */
package app.layout.dynamic;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FlexConstants {
    public static final Map<String, Integer> TYPE_CODES;

    static {
        Map<String, Integer> codes = new HashMap<>();
        codes.put("text", 1);
        codes.put("button", 2);
        codes.put("logo", 3);
        codes.put("dislike", 4);
        codes.put("score-count", 5);
        codes.put("vessel", 6);
        codes.put("image", 7);
        codes.put("video", 8);
        codes.put("carousel", 9);
        codes.put("creative-playable-bait", 10);
        TYPE_CODES = Collections.unmodifiableMap(codes);
    }

    public String name;
    public String type;
    public String content;
    public BrickStyle brickStyle;

    public FlexConstants(String name, String type, String content, BrickStyle brickStyle) {
        this.name = name;
        this.type = type;
        this.content = content;
        this.brickStyle = brickStyle != null ? brickStyle : new BrickStyle(null);
    }

    public static FlexConstants parse(JSONObject json) {
        return new FlexConstants(json.optString("name", null), json.optString("type", "vessel"),
                json.optString("content", null), new BrickStyle(json.optJSONObject("style")));
    }

    public BrickStyle getBrickStyle() { return brickStyle; }
    public BrickStyle getStyle() { return brickStyle; }
    public String getName() { return name; }
    public String getType() { return type; }
    public String getContent() { return content; }
}
