package com.fendedor.sdk;

import java.util.ArrayList;

/** The VAST root element: its version and ads. */
public class Vast {
    public final String version;
    public final ArrayList<VastAd> ads = new ArrayList<>();

    public Vast(XmlParserBase root) {
        version = root.attributes.get("version");
        for (XmlParserBase child : root.children) {
            if ("Ad".equals(child.name)) {
                ads.add(new VastAd(child));
            }
        }
    }
}
