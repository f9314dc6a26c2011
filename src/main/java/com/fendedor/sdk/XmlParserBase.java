package com.fendedor.sdk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * One element of a VAST document read from the parser positioned on its start tag: name,
 * attributes, text (CDATA included, trimmed) and child elements. The parser is left on its end tag.
 */
public class XmlParserBase {
    public final String name;
    public final Map<String, String> attributes = new HashMap<>();
    public final List<XmlParserBase> children = new ArrayList<>();
    public final String text;

    public XmlParserBase(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, null);
        name = parser.getName();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        StringBuilder sb = new StringBuilder();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                children.add(createChild(parser));
            } else if (event == XmlPullParser.TEXT) {
                sb.append(parser.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document in " + name);
            }
        }
        text = sb.toString().trim();
    }

    static XmlParserBase createChild(XmlPullParser parser) throws IOException, XmlPullParserException {
        String childName = parser.getName();
        if ("VASTAdTagURI".equals(childName)) {
            return new VastWrapperParser(parser);
        }
        if ("InLine".equals(childName)) {
            return new VastInlineParser(parser);
        }
        return new XmlParserWrapper(parser);
    }

    /** The first child element of that name, or null. */
    public XmlParserBase child(String childName) {
        for (XmlParserBase c : children) {
            if (childName.equals(c.name)) {
                return c;
            }
        }
        return null;
    }

    /** All elements of that name below this one, in document order. */
    public List<XmlParserBase> findAll(String elementName) {
        List<XmlParserBase> found = new ArrayList<>();
        for (XmlParserBase c : children) {
            if (elementName.equals(c.name)) {
                found.add(c);
            }
            found.addAll(c.findAll(elementName));
        }
        return found;
    }
}
