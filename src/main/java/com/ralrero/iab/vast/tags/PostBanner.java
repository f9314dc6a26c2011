/*
 * Holds post-banner display settings read from a Postbanner element: two float timings, four
 * ViewStyle objects filled in place, several boolean flags and an optional product link.
 * parseContent overrides VastXmlTag's hook and walks the direct children. Each child is handled
 * inside its own try, so one malformed value is logged and the remaining children still parse. Any
 * field whose tag is absent keeps its default.
 */
package com.ralrero.iab.vast.tags;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrero.iab.utils.ViewStyle;
import com.ralrero.iab.vast.VastLog;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PostBanner extends VastXmlTag {

    /**
     * The four styles are final and created up front, so parseViewStyle writes into them in place
     * and their getters never return null.
     */
    @NonNull
    public final ViewStyle closableView = new ViewStyle();
    @NonNull
    public final ViewStyle countdown = new ViewStyle();
    @NonNull
    public final ViewStyle loadingView = new ViewStyle();
    @NonNull
    public final ViewStyle progress = new ViewStyle();
    /**
     * Both default to 0 and change only from a non-empty numeric tag value, or for closeTime also
     * through setCloseTime.
     */
    public float closeTime = 0.0f;
    public float duration = 0.0f;
    /**
     * Defaults to true and parsing never changes it, because the IgnoresSafeAreaLayoutGuide value
     * is discarded; only setIgnoresSafeArea alters it.
     */
    public boolean ignoresSafeArea = true;
    public boolean useNativeClose = false;
    /**
     * Set only from the R1 and R2 tags and read back through isR1 and isR2.
     */
    public boolean r1Flag = false;
    public boolean r2Flag = false;

    @Nullable
    public String productLink;

    public boolean isR2() {
        return this.r2Flag;
    }

    @NonNull
    public ViewStyle getClosableView() {
        return this.closableView;
    }

    @NonNull
    public ViewStyle getProgress() {
        return this.progress;
    }

    public boolean isR1() {
        return this.r1Flag;
    }

    @Override
    public void parseContent(XmlPullParser parser)
            throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "Postbanner");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            // Catching per child means that, for example, <CloseTime>abc</CloseTime> logs the
            // parse exception and leaves closeTime unchanged while later children are still read.
            try {
                String tag = parser.getName();
                if (isEquals(tag, "CloseTime")) {
                    String value = readText(parser);
                    // Empty or missing text keeps the current value; the assert restates the
                    // non-null guarantee that TextUtils.isEmpty already gives.
                    if (!TextUtils.isEmpty(value)) {
                        assert value != null;
                        this.closeTime = Float.parseFloat(value);
                    }
                } else if (isEquals(tag, "Duration")) {
                    String value2 = readText(parser);
                    if (!TextUtils.isEmpty(value2)) {
                        assert value2 != null;
                        this.duration = Float.parseFloat(value2);
                    }
                } else if (isEquals(tag, "ClosableView")) {
                    parseViewStyle(parser, this.closableView);
                } else if (isEquals(tag, "Countdown")) {
                    parseViewStyle(parser, this.countdown);
                } else if (isEquals(tag, "LoadingView")) {
                    parseViewStyle(parser, this.loadingView);
                } else if (isEquals(tag, "Progress")) {
                    parseViewStyle(parser, this.progress);
                } else if (isEquals(tag, "UseNativeClose")) {
                    this.useNativeClose = readBoolean(parser);
                } else if (isEquals(tag, "IgnoresSafeAreaLayoutGuide")) {
                    // The value is read to consume the tag but not stored.
                    readBoolean(parser);
                } else if (isEquals(tag, "ProductLink")) {
                    this.productLink = readText(parser);
                } else if (isEquals(tag, "R1")) {
                    this.r1Flag = readBoolean(parser);
                } else if (isEquals(tag, "R2")) {
                    this.r2Flag = readBoolean(parser);
                } else {
                    skipTag(parser);
                }
            } catch (Throwable th) {
                VastLog.logError("VastXmlTag", th);
            }
        }
        parser.require(XmlPullParser.END_TAG, null, "Postbanner");
    }

    public boolean isUseNativeClose() {
        return this.useNativeClose;
    }

    @NonNull
    public ViewStyle getCountdownView() {
        return this.countdown;
    }

    public float getDuration() {
        return this.duration;
    }

    public float getCloseTime() {
        return this.closeTime;
    }

    @NonNull
    public ViewStyle getLoadingView() {
        return this.loadingView;
    }

    @Nullable
    public String getProductLink() {
        return this.productLink;
    }

    public boolean isIgnoresSafeArea() {
        return this.ignoresSafeArea;
    }

    public void setIgnoresSafeArea(boolean value) {
        this.ignoresSafeArea = value;
    }

    /**
     * Takes an int and stores it widened to float, replacing any parsed CloseTime; for example, 5
     * becomes 5.0f.
     */
    public void setCloseTime(int closeTime) {
        this.closeTime = (float) closeTime;
    }
}
