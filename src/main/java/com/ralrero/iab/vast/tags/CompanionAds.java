/*
 * A CompanionAds creative: its Companion children, each with its size, one static image
 * resource, an HTML or iframe resource, a click-through URL and its tracking events.
 */
package com.ralrero.iab.vast.tags;

import androidx.annotation.Nullable;

import com.ralrero.iab.vast.TrackingEventType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CompanionAds extends CreativeElement {

    private final List<Companion> companions = new ArrayList<>();

    public CompanionAds(XmlPullParser parser) throws IOException, XmlPullParserException {
        super(parser);

        parser.require(XmlPullParser.START_TAG, null, "CompanionAds");

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if (isEquals(parser.getName(), "Companion")) {
                companions.add(new Companion(parser));
            } else {
                skipTag(parser);
            }
        }

        parser.require(XmlPullParser.END_TAG, null, "CompanionAds");
    }

    public List<Companion> getCompanions() {
        return companions;
    }

    public static class Companion extends VastXmlTag {

        public static final String[] attributeNames = new String[]{"id", "width", "height"};

        @Nullable
        private StaticResource staticResource;
        @Nullable
        private String htmlResource;
        @Nullable
        private String iFrameResource;
        @Nullable
        private String clickThroughUrl;
        private EnumMap<TrackingEventType, List<String>> trackingEvents = new EnumMap<>(TrackingEventType.class);

        public Companion(XmlPullParser parser) throws IOException, XmlPullParserException {
            super(parser);

            parser.require(XmlPullParser.START_TAG, null, "Companion");

            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                if (isEquals(tag, "StaticResource")) {
                    staticResource = new StaticResource(parser);
                } else if (isEquals(tag, "HTMLResource")) {
                    htmlResource = readText(parser);
                } else if (isEquals(tag, "IFrameResource")) {
                    iFrameResource = readText(parser);
                } else if (isEquals(tag, "CompanionClickThrough")) {
                    clickThroughUrl = readText(parser);
                } else if (isEquals(tag, "TrackingEvents")) {
                    trackingEvents = new TrackingEvents(parser).getEvents();
                } else {
                    skipTag(parser);
                }
            }

            parser.require(XmlPullParser.END_TAG, null, "Companion");
        }

        @Override
        public String[] getAttributeNames() {
            return attributeNames;
        }

        public int getWidth() {
            return getIntAttributeValueByName("width");
        }

        public int getHeight() {
            return getIntAttributeValueByName("height");
        }

        @Nullable
        public StaticResource getStaticResource() {
            return staticResource;
        }

        @Nullable
        public String getHtmlResource() {
            return htmlResource;
        }

        @Nullable
        public String getIFrameResource() {
            return iFrameResource;
        }

        @Nullable
        public String getClickThroughUrl() {
            return clickThroughUrl;
        }

        public EnumMap<TrackingEventType, List<String>> getTrackingEvents() {
            return trackingEvents;
        }
    }
}
