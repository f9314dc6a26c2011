package com.fendedor.sdk;

import java.util.ArrayList;
import java.util.List;

/** One Ad of a VAST document: a Wrapper pointing at another document, or an InLine ad. */
public class VastAd {
    public final String id;
    public final Wrapper wrapper;
    public final XmlParserBase inline;

    public VastAd(XmlParserBase ad) {
        id = ad.attributes.get("id");
        XmlParserBase wrapperNode = ad.child("Wrapper");
        wrapper = wrapperNode == null ? null : new Wrapper(wrapperNode);
        inline = ad.child("InLine");
    }

    /** The URLs of the Tracking elements for that event (e.g. "firstQuartile") in this ad. */
    public List<String> trackingUrls(String event) {
        List<String> urls = new ArrayList<>();
        XmlParserBase root = inline != null ? inline : (wrapper != null ? wrapper.node : null);
        if (root != null) {
            for (XmlParserBase tracking : root.findAll("Tracking")) {
                if (event.equals(tracking.attributes.get("event")) && !tracking.text.isEmpty()) {
                    urls.add(tracking.text);
                }
            }
        }
        return urls;
    }

    public static class Wrapper {
        public final XmlParserBase node;
        public final UrlElement adTagUri;

        Wrapper(XmlParserBase node) {
            this.node = node;
            XmlParserBase tag = node.child("VASTAdTagURI");
            adTagUri = tag instanceof UrlElement ? (UrlElement) tag : null;
        }
    }
}
