/*
 * Parses a Verification element, keeping its JavaScriptResource child and the text of
 * VerificationParameters; the vendor is looked up as an attribute only when asked for. Both fields
 * stay null when their tag is missing, and a repeated tag overwrites the earlier value. All other
 * children are skipped whole, and parsing ends on the Verification end tag.
 */
package com.ralrero.iab.vast.tags;

import androidx.annotation.Nullable;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Verification extends VastXmlTag {

    public static final String[] attributeNames = new String[] { "vendor" };

    public JavaScriptResource javaScriptResource;
    public String verificationParameters;

    public Verification(XmlPullParser parser) throws IOException, XmlPullParserException {
        super(parser);

        parser.require(XmlPullParser.START_TAG, null, "Verification");

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            String tag2 = parser.getName();

            if (isEquals(tag2, "JavaScriptResource")) {
                javaScriptResource = new JavaScriptResource(parser);
            } else if (isEquals(tag2, "VerificationParameters")) {
                verificationParameters = readText(parser);
            } else {
                skipTag(parser);
            }
        }


        parser.require(XmlPullParser.END_TAG, null, "Verification");
    }

    @Override
    public String[] getAttributeNames() {
        return attributeNames;
    }

    /**
     * Looks the attribute up on every call rather than caching it, and returns whatever the base
     * lookup gives when vendor is absent.
     */
    @Nullable
    public String getVendor() {
        return getAttributeValueByName("vendor");
    }

    @Nullable
    public JavaScriptResource getJavaScriptResource() {
        return javaScriptResource;
    }

    @Nullable
    public String getVerificationParameters() {
        return verificationParameters;
    }

}
