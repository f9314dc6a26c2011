/*
 * Tracker of one VAST video ad: an event fires the matching tracking URLs of every ad along the
 * wrapper chain (ClickTracking for a click, else the Tracking elements of that event).
 */
package com.fendedor.sdk;

import java.util.ArrayList;
import java.util.List;

public class AdTrackerImpl extends AdTracker {
    public final List<VastAd> ads = new ArrayList<>();

    public AdTrackerImpl(VastResult result) {
        if (result != null && result.documents != null && result.documents.length > 0) {
            for (AnalyticsEventName doc = (AnalyticsEventName) result.documents[0]; doc != null; doc = doc.wrappedResponse) {
                ads.addAll(doc.vast.ads);
            }
        }
    }

    public void trackEvent(AdEventType type) {
        List<String> urls = new ArrayList<>();
        for (VastAd ad : ads) {
            if (type == AdEventType.AD_CLICK) {
                XmlParserBase root = ad.inline != null ? ad.inline : (ad.wrapper != null ? ad.wrapper.node : null);
                if (root != null) {
                    for (XmlParserBase click : root.findAll("ClickTracking")) {
                        urls.add(click.text);
                    }
                }
            } else {
                urls.addAll(ad.trackingUrls(type.vastEvent));
            }
        }
        BaseAdUnit.fire(urls);
    }
}
