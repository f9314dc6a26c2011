/*
 * Parses a Linear creative: first the skipoffset attribute, then each child in document order,
 * storing the duration, a filtered media-file list, video clicks and tracking events. The skip
 * offset and AdParameters go through setters that keep nothing, so they are consumed and
 * discarded. Fields for children that never appear stay null. Parsing must start on the Linear
 * start tag and ends on its end tag.
 */
package com.ralrero.iab.vast.tags;

import androidx.annotation.Nullable;

import com.ralrero.iab.vast.TrackingEventType;
import com.ralrero.iab.vast.VastLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Linear extends CreativeElement {

    public static final String[] attributeNames = new String[]{"skipoffset"};

    /**
     * Holds only entries that passed MediaFile2.isValid, so it may be empty even when MediaFile
     * tags were present.
     */
    public List<MediaFile2> mediaFiles;
    public VideoClicks videoClicks;
    @Nullable
    public Float duration;
    public EnumMap<TrackingEventType, List<String>> trackingEvents;

    public Linear(XmlPullParser parser) throws IOException, XmlPullParserException {
        super(parser);

        parser.require(XmlPullParser.START_TAG, null, "Linear");

        // A result of -1 or below counts as no offset, so setSkipOffset is called only for zero or
        // more.
        int skipOffset = parseTimeToSeconds(getAttributeValueByName("skipoffset"));
        if (skipOffset > -1) {
            setSkipOffset(skipOffset);
        }

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String tag = parser.getName();
            if (isEquals(tag, "Duration")) {
                // The int result is widened to float, so 15 becomes 15.0. A negative result leaves
                // duration null, and callers of getDuration must handle null.
                float duration = parseTimeToSeconds(readText(parser));
                if (duration > -1) {
                    setDuration(duration);
                }
            } else if (isEquals(tag, "MediaFiles")) {
                // A second MediaFiles tag replaces the earlier list rather than merging with it.
                setMediaFiles(parseMediaFiles(parser));
            } else if (isEquals(tag, "VideoClicks")) {
                setVideoClicks(new VideoClicks(parser));
            } else if (isEquals(tag, "AdParameters")) {
                setAdParameters(readText(parser));
            } else if (isEquals(tag, "TrackingEvents")) {
                setTrackingEvents(new TrackingEvents(parser).getEvents());
            } else {
                skipTag(parser);
            }
        }

        parser.require(XmlPullParser.END_TAG, null, "Linear");
    }

    @Override
    public String[] getAttributeNames() {
        return attributeNames;
    }

    /**
     * Collects valid MediaFile children: a valid entry is added and the loop moves on at once. An
     * invalid MediaFile logs a warning and, like any other tag, goes through skipTag.
     */
    public static List<MediaFile2> parseMediaFiles(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "MediaFiles");

        List<MediaFile2> mediaFiles = new ArrayList<>();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String tag = parser.getName();
            if (isEquals(tag, "MediaFile")) {
                MediaFile2 mediaFile = new MediaFile2(parser);
                if (mediaFile.isValid()) {
                    mediaFiles.add(mediaFile);
                    continue;
                }
                VastLog.logWarning("VastXmlTag", "MediaFile: is not valid. Skipping it.");
            }
            skipTag(parser);
        }

        parser.require(XmlPullParser.END_TAG, null, "MediaFiles");

        return mediaFiles;
    }

    // The skip offset is parsed but not stored.
    @SuppressWarnings("unused")
    public final void setSkipOffset(int skipOffset) {
    }

    // Ad parameters are read but not stored.
    @SuppressWarnings("unused")
    public void setAdParameters(String adParameters) {
    }

    public final void setMediaFiles(List<MediaFile2> mediaFiles) {
        this.mediaFiles = mediaFiles;
    }

    public void setDuration(@Nullable Float duration) {
        this.duration = duration;
    }

    public final void setTrackingEvents(EnumMap<TrackingEventType, List<String>> trackingEvents) {
        this.trackingEvents = trackingEvents;
    }

    public final void setVideoClicks(VideoClicks videoClicks) {
        this.videoClicks = videoClicks;
    }

    public List<MediaFile2> getMediaFiles() {
        return mediaFiles;
    }

    /**
     * Returns the stored EnumMap itself, typed as Map; it is null until a TrackingEvents child is
     * parsed.
     */
    public Map<TrackingEventType, List<String>> getTrackingEvents() {
        return trackingEvents;
    }

    public VideoClicks getVideoClicks() {
        return videoClicks;
    }

    @Nullable
    public Float getDuration() {
        return duration;
    }
}
