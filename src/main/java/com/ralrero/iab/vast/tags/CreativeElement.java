/*
 * Common base type for the child element a Creative holds; it adds nothing to VastXmlTag's
 * construction from the parser.
 */
package com.ralrero.iab.vast.tags;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CreativeElement extends VastXmlTag {
    public CreativeElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        super(parser);
    }
}
