/*
 * Wraps a required image resource and judges from its creativeType attribute whether it is a
 * supported image.
 */
package com.ralrero.iab.vast.tags;

import android.text.TextUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ImageResource extends VastXmlTag {

    public static final String[] attributeNames = new String[]{"creativeType"};

    public ImageResource(XmlPullParser parser) throws IOException, XmlPullParserException {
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

    public boolean isImage() {
        String type = getAttributeValueByName("creativeType");
        // A missing or empty creativeType always gives false.
        if (!TextUtils.isEmpty(type)) {
            // The pattern must match the whole string. "image/png" and "image/PNG" match, while
            // "image/svg+xml" and "Image/png" do not, because (?i) applies only to the extension
            // list.
            return type.matches("image/.*(?i)(gif|jpeg|jpg|bmp|png)");
        }
        return false;
    }
}
