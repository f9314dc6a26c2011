package com.fendedor.sdk;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** A VAST element whose text is a URL (ad tag, tracking, click). */
public class UrlElement extends XmlParserBase {
    public final String value;

    public UrlElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        super(parser);
        value = text;
    }
}
