/*
 * A TrackingEvents element: its Tracking children grouped by event type, in document order.
 * Trackings with an unknown event name or no URL are dropped.
 */
package com.ralrero.iab.vast.tags;

import android.text.TextUtils;

import com.ralrero.iab.vast.TrackingEventType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TrackingEvents extends VastXmlTag {

    private final EnumMap<TrackingEventType, List<String>> events = new EnumMap<>(TrackingEventType.class);

    public TrackingEvents(XmlPullParser parser) throws IOException, XmlPullParserException {
        super(parser);

        parser.require(XmlPullParser.START_TAG, null, "TrackingEvents");

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if (isEquals(parser.getName(), "Tracking")) {
                TrackingEvent tracking = new TrackingEvent(parser);
                TrackingEventType type = TrackingEventType.fromName(tracking.getAttributeValueByName("event"));
                if (type != null && !TextUtils.isEmpty(tracking.getText())) {
                    List<String> urls = events.get(type);
                    if (urls == null) {
                        urls = new ArrayList<>();
                        events.put(type, urls);
                    }
                    urls.add(tracking.getText());
                }
            } else {
                skipTag(parser);
            }
        }

        parser.require(XmlPullParser.END_TAG, null, "TrackingEvents");
    }

    public EnumMap<TrackingEventType, List<String>> getEvents() {
        return events;
    }
}
