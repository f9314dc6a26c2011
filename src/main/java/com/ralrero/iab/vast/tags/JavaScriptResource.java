/*
 * Reads a JavaScriptResource tag entirely through the base constructor, with "apiFramework" as its
 * only declared attribute; Verification stores the instance it builds.
 */
package com.ralrero.iab.vast.tags;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class JavaScriptResource extends VastXmlTag {

    public static final String[] attributeNames = new String[]{"apiFramework"};

    public JavaScriptResource(XmlPullParser parser) throws IOException, XmlPullParserException {
        super(parser);
    }

    @Override
    public String[] getAttributeNames() {
        return attributeNames;
    }

    /**
     * Always returns true, so the base class treats this tag as required.
     */
    @Override
    public boolean isRequired() {
        return true;
    }
}
