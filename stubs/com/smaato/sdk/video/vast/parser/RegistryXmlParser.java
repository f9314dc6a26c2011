// Stand-in for the Smaato SDK's RegistryXmlParser: reads the current element's attributes and
// text from an XmlPullParser, handing values and errors to callbacks.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import org.xmlpull.v1.XmlPullParser;

public class RegistryXmlParser {
    private final XmlPullParser parser;

    public RegistryXmlParser(XmlPullParser parser) {
        this.parser = parser;
    }

    public RegistryXmlParser parseStringAttribute(String name, Consumer<String> onValue, Consumer<ParseError> onError) {
        String value = parser.getAttributeValue(null, name);
        if (value == null) {
            onError.accept(ParseError.buildFrom(name, new Exception("Attribute " + name + " is missing")));
        } else {
            onValue.accept(value);
        }
        return this;
    }

    /**
     * Reads the element's text up to its end tag.
     */
    public RegistryXmlParser parseString(Consumer<String> onValue, Consumer<Exception> onError) {
        try {
            StringBuilder text = new StringBuilder();
            int depth = 1;
            while (depth > 0) {
                int event = parser.next();
                if (event == XmlPullParser.TEXT && depth == 1) {
                    text.append(parser.getText());
                } else if (event == XmlPullParser.START_TAG) {
                    depth++;
                } else if (event == XmlPullParser.END_TAG) {
                    depth--;
                } else if (event == XmlPullParser.END_DOCUMENT) {
                    throw new VastParseException("Unexpected end of document");
                }
            }
            onValue.accept(text.toString().trim());
        } catch (Exception e) {
            onError.accept(e);
        }
        return this;
    }
}
