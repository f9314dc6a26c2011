/*
 * A Wrapper ad body: the same content as an InLine plus the VASTAdTagURI of the next document in
 * the wrapper chain.
 */
package com.ralrero.iab.vast.tags;

import androidx.annotation.Nullable;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Wrapper extends AdContentTag {

    @Nullable
    private String vastAdTagUri;

    public Wrapper(XmlPullParser parser) throws IOException, XmlPullParserException {
        super(parser);

        parser.require(XmlPullParser.START_TAG, null, "Wrapper");

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String tag = parser.getName();
            if (isEquals(tag, "VASTAdTagURI")) {
                vastAdTagUri = readText(parser);
            } else if (isEquals(tag, "Creatives")) {
                setCreatives(parseCreatives(parser));
            } else if (isEquals(tag, "Extensions")) {
                setExtensions(parseExtensions(parser));
            } else if (isEquals(tag, "Impression")) {
                addImpressionUrl(readText(parser));
            } else if (isEquals(tag, "Error")) {
                addErrorUrl(readText(parser));
            } else if (isEquals(tag, "AdSystem")) {
                setAdSystem(new AdSystem(parser));
            } else {
                skipTag(parser);
            }
        }

        parser.require(XmlPullParser.END_TAG, null, "Wrapper");
    }

    @Nullable
    public String getVastAdTagUri() {
        return vastAdTagUri;
    }
}
