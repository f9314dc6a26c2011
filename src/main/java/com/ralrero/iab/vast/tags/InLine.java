/*
 * Parses an InLine ad body by walking its direct children and passing each recognised one to a
 * method inherited from AdContentTag. Those children are the Creatives and Extensions lists,
 * Impression and Error URLs, and the AdSystem. Unknown children are skipped whole, so the loop
 * only ever sees direct children of InLine.
 */
package com.ralrero.iab.vast.tags;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class InLine extends AdContentTag {

    public InLine(XmlPullParser parser) throws IOException, XmlPullParserException {
        super(parser);

        parser.require(XmlPullParser.START_TAG, null, "InLine");

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String tag = parser.getName();
            if (VastXmlTag.isEquals(tag, "Creatives")) {
                setCreatives(parseCreatives(parser));
            } else if (VastXmlTag.isEquals(tag, "Extensions")) {
                setExtensions(parseExtensions(parser));
            } else if (VastXmlTag.isEquals(tag, "Impression")) {
                // Impression and Error may appear several times; each occurrence is passed on
                // through an add method, while the other recognised tags go through setters.
                addImpressionUrl(VastXmlTag.readText(parser));
            } else if (VastXmlTag.isEquals(tag, "Error")) {
                addErrorUrl(VastXmlTag.readText(parser));
            } else if (VastXmlTag.isEquals(tag, "AdSystem")) {
                setAdSystem(new AdSystem(parser));
            } else {
                VastXmlTag.skipTag(parser);
            }
        }

        parser.require(XmlPullParser.END_TAG, null, "InLine");
    }
}
