/*
 * One Ad element of a VAST document: its id and sequence attributes and either an InLine or a
 * Wrapper body (the later one wins if both appear).
 */
package com.ralrero.iab.vast.tags;

import androidx.annotation.Nullable;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AdTag extends VastXmlTag {

    public static final String[] attributeNames = new String[]{"id", "sequence"};

    @Nullable
    private AdContentTag adContent;

    public AdTag(XmlPullParser parser) throws IOException, XmlPullParserException {
        super(parser);

        parser.require(XmlPullParser.START_TAG, null, "Ad");

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String tag = parser.getName();
            if (isEquals(tag, "InLine")) {
                adContent = new InLine(parser);
            } else if (isEquals(tag, "Wrapper")) {
                adContent = new Wrapper(parser);
            } else {
                skipTag(parser);
            }
        }

        parser.require(XmlPullParser.END_TAG, null, "Ad");
    }

    @Override
    public String[] getAttributeNames() {
        return attributeNames;
    }

    @Nullable
    public AdContentTag getAdContent() {
        return adContent;
    }

    public boolean isWrapper() {
        return adContent instanceof Wrapper;
    }
}
