package com.ralrero.iab.vast.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Xml;

import com.ralrero.iab.vast.TrackingEventType;

import java.io.StringReader;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class VastXmlParsingTest {

    private static final String VAST = "<?xml version=\"1.0\"?>"
            + "<VAST version=\"3.0\">"
            + "<Ad id=\"a1\"><InLine>"
            + "<AdSystem version=\"2\">Test</AdSystem>"
            + "<Impression><![CDATA[http://127.0.0.1/imp]]></Impression>"
            + "<Error>http://127.0.0.1/err</Error>"
            + "<Creatives>"
            + "<Creative id=\"c1\"><Linear skipoffset=\"00:00:05\">"
            + "<Duration>00:00:15.500</Duration>"
            + "<MediaFiles>"
            + "<MediaFile type=\"video/mp4\" width=\"640\" height=\"360\" delivery=\"progressive\">http://127.0.0.1/v.mp4</MediaFile>"
            + "<MediaFile type=\"video/mp4\" width=\"\" height=\"360\">http://127.0.0.1/bad.mp4</MediaFile>"
            + "</MediaFiles>"
            + "<VideoClicks><ClickThrough>http://127.0.0.1/click</ClickThrough>"
            + "<ClickTracking>http://127.0.0.1/ct</ClickTracking></VideoClicks>"
            + "<TrackingEvents>"
            + "<Tracking event=\"start\">http://127.0.0.1/start</Tracking>"
            + "<Tracking event=\"firstQuartile\">http://127.0.0.1/q1</Tracking>"
            + "<Tracking event=\"start\">http://127.0.0.1/start2</Tracking>"
            + "<Tracking event=\"unknownEvent\">http://127.0.0.1/x</Tracking>"
            + "</TrackingEvents>"
            + "</Linear></Creative>"
            + "<Creative><CompanionAds><Companion width=\"300\" height=\"250\">"
            + "<StaticResource type=\"image/png\">http://127.0.0.1/c.png</StaticResource>"
            + "<CompanionClickThrough>http://127.0.0.1/cc</CompanionClickThrough>"
            + "</Companion></CompanionAds></Creative>"
            + "</Creatives>"
            + "<Extensions><Extension type=\"postbanner\"><Postbanner>"
            + "<CloseTime>abc</CloseTime><Duration>3.5</Duration><UseNativeClose>true</UseNativeClose>"
            + "</Postbanner></Extension></Extensions>"
            + "</InLine></Ad>"
            + "<Ad id=\"a2\"><Wrapper><AdSystem>W</AdSystem>"
            + "<VASTAdTagURI>http://127.0.0.1/next.xml</VASTAdTagURI>"
            + "<Impression>http://127.0.0.1/wimp</Impression></Wrapper></Ad>"
            + "</VAST>";

    @Test
    public void parsesInlineAndWrapperAdsIntoTags() throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(VAST));
        parser.nextTag();
        Vast vast = new Vast(parser);

        assertTrue(vast.hasAds());
        assertEquals("3.0", vast.getAttributeValueByName("version"));
        assertEquals(2, vast.getAds().size());

        AdContentTag inline = vast.getAds().get(0).getAdContent();
        assertTrue(inline instanceof InLine);
        assertEquals("Test", inline.getAdSystem().getText());
        assertEquals(Collections.singletonList("http://127.0.0.1/imp"), inline.getImpressionUrls());
        assertEquals(Collections.singletonList("http://127.0.0.1/err"), inline.getErrorUrls());
        assertEquals(2, inline.getCreatives().size());

        Linear linear = (Linear) inline.getCreatives().get(0).getElement();
        assertEquals(15.0f, linear.getDuration(), 0f);
        assertEquals(1, linear.getMediaFiles().size());
        MediaFile2 media = linear.getMediaFiles().get(0);
        assertEquals("http://127.0.0.1/v.mp4", media.getText());
        assertEquals(640, media.getWidth());
        assertEquals("video/mp4", media.getType());
        assertEquals("http://127.0.0.1/click", linear.getVideoClicks().getClickThroughUrl());
        assertEquals(Arrays.asList("http://127.0.0.1/start", "http://127.0.0.1/start2"),
                linear.getTrackingEvents().get(TrackingEventType.start));
        assertEquals(2, linear.getTrackingEvents().size());

        CompanionAds companions = (CompanionAds) inline.getCreatives().get(1).getElement();
        CompanionAds.Companion companion = companions.getCompanions().get(0);
        assertEquals(300, companion.getWidth());
        assertEquals("http://127.0.0.1/c.png", companion.getStaticResource().getText());
        assertEquals("http://127.0.0.1/cc", companion.getClickThroughUrl());

        PostBanner postBanner = (PostBanner) inline.getExtensions().get(0);
        assertEquals(0f, postBanner.getCloseTime(), 0f);
        assertEquals(3.5f, postBanner.getDuration(), 0f);
        assertTrue(postBanner.isUseNativeClose());

        AdTag wrapperAd = vast.getAds().get(1);
        assertTrue(wrapperAd.isWrapper());
        Wrapper wrapper = (Wrapper) wrapperAd.getAdContent();
        assertEquals("http://127.0.0.1/next.xml", wrapper.getVastAdTagUri());
        assertEquals("W", wrapper.getAdSystem().getText());
        assertNull(wrapper.getAdSystem().getAttributeValueByName("version"));
    }
}
