/*
 * A VideoClicks element: the click-through URL and the click-tracking URLs.
 */
package com.ralrero.iab.vast.tags;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VideoClicks extends VastXmlTag {

    @Nullable
    private String clickThroughUrl;
    private final List<String> clickTrackingUrls = new ArrayList<>();

    public VideoClicks(XmlPullParser parser) throws IOException, XmlPullParserException {
        super(parser);

        parser.require(XmlPullParser.START_TAG, null, "VideoClicks");

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String tag = parser.getName();
            if (isEquals(tag, "ClickThrough")) {
                clickThroughUrl = readText(parser);
            } else if (isEquals(tag, "ClickTracking")) {
                clickTrackingUrls.add(readText(parser));
            } else {
                skipTag(parser);
            }
        }

        parser.require(XmlPullParser.END_TAG, null, "VideoClicks");
    }

    @Nullable
    public String getClickThroughUrl() {
        return clickThroughUrl;
    }

    public List<String> getClickTrackingUrls() {
        return clickTrackingUrls;
    }
}
