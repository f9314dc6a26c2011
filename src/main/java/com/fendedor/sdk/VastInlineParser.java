/*
 * Thin subclass that passes the XmlPullParser to XmlParserBase; all parsing behavior comes from
 * that base.
 */
package com.fendedor.sdk;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VastInlineParser extends XmlParserBase {
    public VastInlineParser(XmlPullParser parser) throws IOException, XmlPullParserException {
        super(parser);
    }
}
