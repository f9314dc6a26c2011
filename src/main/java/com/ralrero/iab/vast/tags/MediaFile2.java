/*
 * Represents one MediaFile entry whose declared attributes and text are read by VastXmlTag; the
 * getters read them back by name. Linear.parseMediaFiles keeps an instance only when isValid
 * passes.
 */
package com.ralrero.iab.vast.tags;

import android.text.TextUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MediaFile2 extends VastXmlTag {

    public static final String[] attributeNames = new String[]{
            "delivery",
            "type",
            "width",
            "height",
            "codec",
            "id",
            "bitrate",
            "minBitrate",
            "maxBitrate",
            "scalable",
            "maintainAspectRatio",
            "apiFramework"
    };

    public MediaFile2(XmlPullParser parser) throws IOException, XmlPullParserException {
        super(parser);
    }

    @Override
    public String[] getAttributeNames() {
        return attributeNames;
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    /**
     * Converts through the base class's integer lookup; isValid only checks that the width and
     * height strings are non-empty, not that they are numeric.
     */
    public int getWidth() {
        return getIntAttributeValueByName("width");
    }

    public int getHeight() {
        return getIntAttributeValueByName("height");
    }

    /**
     * All four values must be non-empty. For example, an entry with type, width and height but
     * empty text fails, and Linear drops it with a warning.
     */
    public boolean isValid() {
        String type = getAttributeValueByName("type");
        String width = getAttributeValueByName("width");
        String height = getAttributeValueByName("height");
        return !TextUtils.isEmpty(type) && !TextUtils.isEmpty(width)
                && !TextUtils.isEmpty(height) && !TextUtils.isEmpty(getText());
    }

    public String getType() {
        return getAttributeValueByName("type");
    }
}
