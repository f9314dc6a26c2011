package com.fendedor.sdk;

import android.util.Xml;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

/** A parsed VAST response; a wrapper's response hangs on it as {@link #wrappedResponse}. */
public class AnalyticsEventName extends VastDocument {
    public final Vast vast;
    public AnalyticsEventName wrappedResponse;

    public AnalyticsEventName(String xml) throws VastParseException {
        super(xml);
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(new StringReader(xml));
            parser.nextTag();
            vast = new Vast(new XmlParserWrapper(parser));
        } catch (Exception e) {
            throw new VastParseException("VAST parse failed: " + e.getMessage(), e);
        }
    }
}
