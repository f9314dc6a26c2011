/*
 * Base of the VAST tags. The constructor reads the attributes that getAttributeNames declares
 * from the current start tag, then calls parseContent: for a leaf tag (a URL, a resource) that
 * reads the element's text, while container tags leave the parser on their start tag for the
 * subclass constructor to walk the children. The static helpers are the parse loop's tools.
 */
package com.ralrero.iab.vast.tags;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ralrero.iab.utils.ViewStyle;
import com.ralrero.iab.vast.VastLog;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VastXmlTag {

    private static final String TAG = "VastXmlTag";

    // Elements whose subclass constructors walk their children themselves.
    private static final Set<String> CONTAINERS = new HashSet<>(Arrays.asList(
            "VAST", "Ad", "InLine", "Wrapper", "Creatives", "Creative", "Linear", "CompanionAds",
            "Companion", "MediaFiles", "TrackingEvents", "VideoClicks", "Verification",
            "AdVerifications", "Extensions", "Extension", "Postbanner"));

    private final Map<String, String> attributes = new HashMap<>();
    @Nullable
    private String text;

    protected VastXmlTag() {
    }

    public VastXmlTag(XmlPullParser parser) throws IOException, XmlPullParserException {
        for (String name : getAttributeNames()) {
            String value = parser.getAttributeValue(null, name);
            if (value != null) {
                attributes.put(name, value);
            }
        }
        parseContent(parser);
    }

    public void parseContent(XmlPullParser parser) throws IOException, XmlPullParserException {
        String name = parser.getName();
        if (CONTAINERS.contains(name)) {
            return;
        }
        text = readText(parser);
        if (isRequired() && TextUtils.isEmpty(text)) {
            VastLog.logWarning(TAG, name + ": required content is empty");
        }
    }

    public String[] getAttributeNames() {
        return new String[0];
    }

    public boolean isRequired() {
        return false;
    }

    @Nullable
    public String getText() {
        return text;
    }

    @Nullable
    public String getAttributeValueByName(String name) {
        return attributes.get(name);
    }

    /**
     * The attribute as an int, or 0 when it is absent or not a number.
     */
    public int getIntAttributeValueByName(String name) {
        String value = attributes.get(name);
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isEquals(@Nullable String name, String expected) {
        return name != null && name.equals(expected);
    }

    /**
     * Reads the text of the current element and leaves the parser on its end tag. CDATA comes as
     * text; surrounding whitespace is trimmed.
     */
    public static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        StringBuilder result = new StringBuilder();
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT) {
                if (depth == 1) {
                    result.append(parser.getText());
                }
            } else if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            } else if (event == XmlPullParser.END_DOCUMENT) {
                break;
            }
        }
        return result.toString().trim();
    }

    public static boolean readBoolean(XmlPullParser parser) throws IOException, XmlPullParserException {
        String value = readText(parser);
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    /**
     * Skips the current element with all its children, leaving the parser on its end tag. On an
     * element that was already read to its end tag (Linear's rejected MediaFile) it does nothing.
     */
    public static void skipTag(XmlPullParser parser) throws IOException, XmlPullParserException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            return;
        }
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
                case XmlPullParser.END_DOCUMENT:
                    return;
                default:
                    break;
            }
        }
    }

    /**
     * Converts "HH:MM:SS" or "HH:MM:SS.mmm" to whole seconds; anything else (empty, a percentage,
     * malformed) gives -1.
     */
    public static int parseTimeToSeconds(@Nullable String time) {
        if (TextUtils.isEmpty(time)) {
            return -1;
        }
        String[] parts = time.trim().split(":");
        if (parts.length != 3) {
            return -1;
        }
        try {
            int hours = Integer.parseInt(parts[0]);
            int minutes = Integer.parseInt(parts[1]);
            float seconds = Float.parseFloat(parts[2]);
            return (int) (hours * 3600 + minutes * 60 + seconds);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Copies the style attributes of the current element into the given style and skips the
     * element. A malformed value is logged and the other attributes still apply.
     */
    public static void parseViewStyle(XmlPullParser parser, ViewStyle style) throws IOException, XmlPullParserException {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String name = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);
            try {
                if (isEquals(name, "style")) {
                    style.setType(value);
                } else if (isEquals(name, "width")) {
                    style.setWidth(Float.parseFloat(value));
                } else if (isEquals(name, "height")) {
                    style.setHeight(Float.parseFloat(value));
                } else if (isEquals(name, "margin")) {
                    style.setMarginsFromString(value);
                } else if (isEquals(name, "padding")) {
                    style.setPaddingFromString(value);
                } else if (isEquals(name, "strokeWidth")) {
                    style.setStrokeWidth(Float.parseFloat(value));
                } else if (isEquals(name, "fill")) {
                    style.setBackgroundColor(Color.parseColor(value));
                } else if (isEquals(name, "stroke")) {
                    style.setTextColor(Color.parseColor(value));
                }
            } catch (RuntimeException e) {
                VastLog.logError(TAG, e);
            }
        }
        skipTag(parser);
    }
}
