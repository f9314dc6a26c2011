/*
 * Parses the VAST root element and builds an AdTag for each Ad child in document order, skipping
 * everything else. The version attribute is read by the base class. The parser must start on the
 * VAST start tag and ends on its end tag.
 */
package com.ralrero.iab.vast.tags;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Vast extends VastXmlTag {

    public static final String[] attributeNames = new String[]{"version"};

    public final List<AdTag> ads = new ArrayList<>();

    public Vast(final XmlPullParser parser) throws IOException, XmlPullParserException {
        super(parser);
        parser.require(XmlPullParser.START_TAG, null, "VAST");

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            String tag2 = parser.getName();

            if (isEquals(tag2, "Ad")) {
                ads.add(new AdTag(parser));
            } else {
                skipTag(parser);
            }
        }

        parser.require(XmlPullParser.END_TAG, null, "VAST");
    }

    @Override
    public String[] getAttributeNames() {
        return attributeNames;
    }

    public boolean hasAds() {
        // The null check can never be true, because ads is final and initialised; a root with no
        // Ad children returns false.
        return ads != null && ads.size() > 0;
    }

    public List<AdTag> getAds() {
        return this.ads;
    }
}
