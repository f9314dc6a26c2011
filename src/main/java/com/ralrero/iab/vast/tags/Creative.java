/*
 * Parses one Creative element and keeps at most one child: a Linear or a CompanionAds. Each match
 * overwrites the field, so if both appear the later one wins. Any other child is skipped whole,
 * and parsing ends on the Creative end tag.
 */
package com.ralrero.iab.vast.tags;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Creative extends VastXmlTag {

    public static final String[] attributeNames = new String[]{"id", "adID"};

    /**
     * Stays null when the Creative contains neither a Linear nor a CompanionAds child.
     */
    public CreativeElement element;

    public Creative(XmlPullParser parser) throws IOException, XmlPullParserException {
        super(parser);

        parser.require(XmlPullParser.START_TAG, null, "Creative");

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String tag = parser.getName();

            if (isEquals(tag, "Linear")) {
                element = new Linear(parser);
            } else if (isEquals(tag, "CompanionAds")) {
                element = new CompanionAds(parser);
            } else {
                skipTag(parser);
            }
        }

        parser.require(XmlPullParser.END_TAG, null, "Creative");
    }

    @Override
    public String[] getAttributeNames() {
        return attributeNames;
    }

    public CreativeElement getElement() {
        return element;
    }
}
