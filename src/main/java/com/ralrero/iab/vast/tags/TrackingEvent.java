/*
 * One tracking entry that declares "event" as its only attribute; all reading happens in
 * VastXmlTag's constructor.
 */
package com.ralrero.iab.vast.tags;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TrackingEvent extends VastXmlTag {

    public static final String[] attributeNames = new String[]{"event"};

    public TrackingEvent(XmlPullParser parser) throws IOException, XmlPullParserException {
        super(parser);
    }

    @Override
    public String[] getAttributeNames() {
        return attributeNames;
    }

}
