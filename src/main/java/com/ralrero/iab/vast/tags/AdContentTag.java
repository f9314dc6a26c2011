/*
 * Content shared by an ad's InLine and Wrapper bodies: the creatives, extensions (post-banner
 * settings and verifications), impression and error URLs and the ad system. Subclasses walk the
 * children and hand each one to these methods.
 */
package com.ralrero.iab.vast.tags;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AdContentTag extends VastXmlTag {

    private List<Creative> creatives = new ArrayList<>();
    private List<VastXmlTag> extensions = new ArrayList<>();
    private final List<String> impressionUrls = new ArrayList<>();
    private final List<String> errorUrls = new ArrayList<>();
    @Nullable
    private AdSystem adSystem;

    public AdContentTag(XmlPullParser parser) throws IOException, XmlPullParserException {
        super(parser);
    }

    /**
     * Reads the Creative children of a Creatives element.
     */
    public List<Creative> parseCreatives(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "Creatives");
        List<Creative> result = new ArrayList<>();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if (isEquals(parser.getName(), "Creative")) {
                result.add(new Creative(parser));
            } else {
                skipTag(parser);
            }
        }
        parser.require(XmlPullParser.END_TAG, null, "Creatives");
        return result;
    }

    /**
     * Reads an Extensions element: each Extension may hold a Postbanner and, under
     * AdVerifications, Verification elements; anything else is skipped.
     */
    public List<VastXmlTag> parseExtensions(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "Extensions");
        List<VastXmlTag> result = new ArrayList<>();
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.END_DOCUMENT) {
                break;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            } else if (event == XmlPullParser.START_TAG) {
                String tag = parser.getName();
                if (isEquals(tag, "Postbanner")) {
                    PostBanner postBanner = new PostBanner();
                    postBanner.parseContent(parser);
                    result.add(postBanner);
                } else if (isEquals(tag, "Verification")) {
                    result.add(new Verification(parser));
                } else if (isEquals(tag, "Extension") || isEquals(tag, "AdVerifications")) {
                    depth++;
                } else {
                    skipTag(parser);
                }
            }
        }
        parser.require(XmlPullParser.END_TAG, null, "Extensions");
        return result;
    }

    public void setCreatives(List<Creative> creatives) {
        this.creatives = creatives;
    }

    public void setExtensions(List<VastXmlTag> extensions) {
        this.extensions = extensions;
    }

    public void addImpressionUrl(String url) {
        impressionUrls.add(url);
    }

    public void addErrorUrl(String url) {
        errorUrls.add(url);
    }

    public void setAdSystem(@Nullable AdSystem adSystem) {
        this.adSystem = adSystem;
    }

    public List<Creative> getCreatives() {
        return creatives;
    }

    public List<VastXmlTag> getExtensions() {
        return extensions;
    }

    public List<String> getImpressionUrls() {
        return impressionUrls;
    }

    public List<String> getErrorUrls() {
        return errorUrls;
    }

    @Nullable
    public AdSystem getAdSystem() {
        return adSystem;
    }
}
