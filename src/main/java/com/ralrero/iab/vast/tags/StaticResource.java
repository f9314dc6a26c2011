/*
 * Reads a StaticResource tag entirely through VastXmlTag's constructor, declaring only "type" as
 * its attribute; unlike JavaScriptResource it does not override isRequired.
 */
package com.ralrero.iab.vast.tags;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class StaticResource extends VastXmlTag {

    public static final String[] attributeNames = new String[]{"type"};

    public StaticResource(XmlPullParser parser) throws IOException, XmlPullParserException {
        super(parser);
    }

    @Override
    public String[] getAttributeNames() {
        return attributeNames;
    }

}
