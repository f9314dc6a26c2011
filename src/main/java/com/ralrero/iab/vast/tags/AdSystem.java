/*
 * The AdSystem element: the ad server's name as text and its version attribute.
 */
package com.ralrero.iab.vast.tags;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AdSystem extends VastXmlTag {

    public static final String[] attributeNames = new String[]{"version"};

    public AdSystem(XmlPullParser parser) throws IOException, XmlPullParserException {
        super(parser);
    }

    @Override
    public String[] getAttributeNames() {
        return attributeNames;
    }
}
