/*
 * Thin subclass that hands the XmlPullParser to UrlElement's constructor and adds no behavior.
 */
package com.fendedor.sdk;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VastWrapperParser extends UrlElement {
    public VastWrapperParser(XmlPullParser parser) throws IOException, XmlPullParserException {
        super(parser);
    }
}
