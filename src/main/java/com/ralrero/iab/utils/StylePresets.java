/*
 * Holds one shared set of ViewStyle presets and the two fallback colors, all built once when the
 * class loads. The presets cover the "cross", "circular", "text", "linear" and "fullscreen" types
 * plus a few untyped layout styles. ViewStyle getters read translucentWhite and dimColor when a
 * style has no color of its own. resolveStyle maps any requested style onto crossStyle and turns
 * fill on for the two fill types. decodeBitmap turns Base64 text into a Bitmap.
 */
package com.ralrero.iab.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StylePresets {

    /**
     * Fallback text color returned by ViewStyle.getTextColor when a style sets none.
     */
    public static final int translucentWhite = Color.parseColor("#B4FFFFFF");

    /**
     * Assigned in the static block, and returned by ViewStyle.getBackgroundColor when a style has
     * no background of its own.
     */
    public static final int dimColor;

    /**
     * Decodes with Base64.DEFAULT, then lets BitmapFactory build the image; BitmapFactory returns
     * null when the bytes are not a decodable image, and Base64.decode throws
     * IllegalArgumentException on malformed input.
     */
    public static Bitmap decodeBitmap(String encodedImage) {
        byte[] decodedImage = Base64.decode(encodedImage, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedImage, 0, decodedImage.length);
    }

    /**
     * These are single mutable instances shared by every caller, so a setter called on one changes
     * it for all later users; derive variants with copyWith or the ViewStyle copy constructor
     * instead.
     */
    public static final ViewStyle crossStyle;
    public static final ViewStyle circularStyle;
    public static final ViewStyle textStyle;
    public static final ViewStyle plainStyle;
    public static final ViewStyle centeredStyle;
    public static final ViewStyle linearStyle;
    public static final ViewStyle linearTextStyle;
    public static final ViewStyle circularBottomStyle;
    public static final ViewStyle textInsetStyle;
    public static final ViewStyle baseStyle;
    public static final ViewStyle zeroPaddingStyle;
    public static final ViewStyle compactStyle;
    public static final ViewStyle fullscreenStyle;


    static {
        Color.parseColor("#5c000000");
        dimColor = Color.parseColor("#52000000");

        // Sizes, margins, stroke widths and corner radii below are stored in dp; ViewStyle's
        // Context getters convert them to pixels only when they are read.
        crossStyle = new ViewStyle();
        crossStyle.setHorizontalGravity(Gravity.RIGHT);
        crossStyle.setVerticalGravity(Gravity.TOP);
        crossStyle.setStrokeWidth(2f);
        crossStyle.setType("cross");
        crossStyle.setMargins(8, 8, 8, 8);
        crossStyle.setHeight(30f);
        crossStyle.setWidth(30f);
        crossStyle.setBlurRadius(3f);

        ViewStyle skipStyle = new ViewStyle();
        skipStyle.setHorizontalGravity(Gravity.RIGHT);
        skipStyle.setVerticalGravity(Gravity.TOP);
        skipStyle.setStrokeWidth(2f);
        skipStyle.setType("skip");
        skipStyle.setMargins(8, 8, 8, 8);
        skipStyle.setHeight(30f);
        skipStyle.setWidth(30f);
        skipStyle.setBlurRadius(3f);

        circularStyle = new ViewStyle();
        circularStyle.setHorizontalGravity(Gravity.RIGHT);
        circularStyle.setVerticalGravity(Gravity.TOP);
        circularStyle.setStrokeWidth(2f);
        circularStyle.setType("circular");
        circularStyle.setMargins(8, 8, 8, 8);
        circularStyle.setHeight(30f);
        circularStyle.setWidth(30f);
        circularStyle.setElevation(1);
        circularStyle.setBlurRadius(3f);

        // No width or height is set, so getWidth and getHeight return WRAP_CONTENT and the size
        // follows the padded content.
        textStyle = new ViewStyle();
        textStyle.setHorizontalGravity(Gravity.RIGHT);
        textStyle.setVerticalGravity(Gravity.TOP);
        textStyle.setCornerRadius(16f);
        textStyle.setStrokeWidth(2f);
        textStyle.setPadding(12, 2, 12, 2);
        textStyle.setTextFormat("%1.0f%");
        textStyle.setType("text");
        textStyle.setMargins(8, 8, 8, 8);
        textStyle.setElevation(1);
        textStyle.setBlurRadius(3f);

        plainStyle = new ViewStyle();
        plainStyle.setHorizontalGravity(Gravity.LEFT);
        plainStyle.setVerticalGravity(Gravity.TOP);
        plainStyle.setStrokeWidth(2f);
        plainStyle.setMargins(8, 8, 8, 8);
        plainStyle.setHeight(30f);
        plainStyle.setWidth(30f);
        plainStyle.setBlurRadius(3f);

        // The only preset that sets clickable to false, overriding getClickable's default of true.
        centeredStyle = new ViewStyle();
        centeredStyle.setHorizontalGravity(Gravity.CENTER);
        centeredStyle.setVerticalGravity(Gravity.TOP);
        centeredStyle.setStrokeWidth(2f);
        centeredStyle.setMargins(8, 8, 8, 8);
        centeredStyle.setHeight(30f);
        centeredStyle.setWidth(30f);
        centeredStyle.setClickable(false);
        centeredStyle.setBlurRadius(3f);

        // Height MATCH_PARENT is stored as -1.0f, and getHeight passes it through as -1 instead of
        // converting it as dp; the transparent background replaces the dimColor fallback.
        linearStyle = new ViewStyle();
        linearStyle.setHorizontalGravity(Gravity.CENTER);
        linearStyle.setVerticalGravity(Gravity.BOTTOM);
        linearStyle.setBackgroundColor(Color.TRANSPARENT);
        linearStyle.setStrokeWidth(3f);
        linearStyle.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        linearStyle.setWidth(3);
        linearStyle.setType("linear");
        linearStyle.setBlurRadius(3f);

        linearTextStyle = new ViewStyle();
        linearTextStyle.setHorizontalGravity(Gravity.CENTER);
        linearTextStyle.setVerticalGravity(Gravity.BOTTOM);
        linearTextStyle.setCornerRadius(16f);
        linearTextStyle.setStrokeWidth(2f);
        linearTextStyle.setPadding(12, 2, 12, 2);
        linearTextStyle.setTextFormat("%1.0f%");
        linearTextStyle.setType("text");
        linearTextStyle.setMargins(3, 3, 3, 3);
        linearTextStyle.setElevation(1);
        linearTextStyle.setBlurRadius(3f);

        circularBottomStyle = new ViewStyle();
        circularBottomStyle.setHorizontalGravity(Gravity.CENTER);
        circularBottomStyle.setVerticalGravity(Gravity.BOTTOM);
        circularBottomStyle.setStrokeWidth(2f);
        // Unlike circularStyle, this one turns fill on, so getFillEnabled returns true instead of
        // the false default.
        circularBottomStyle.setFillEnabled(true);
        circularBottomStyle.setType("circular");
        circularBottomStyle.setMargins(8, 8, 8, 8);
        circularBottomStyle.setHeight(30f);
        circularBottomStyle.setWidth(30f);
        circularBottomStyle.setElevation(1);
        circularBottomStyle.setBlurRadius(3f);

        // No text format is set, so getTextFormat returns null for this preset.
        textInsetStyle = new ViewStyle();
        textInsetStyle.setHorizontalGravity(Gravity.RIGHT);
        textInsetStyle.setVerticalGravity(Gravity.BOTTOM);
        textInsetStyle.setCornerRadius(16f);
        textInsetStyle.setStrokeWidth(2f);
        textInsetStyle.setPadding(16, 6, 16, 6);
        textInsetStyle.setType("text");
        textInsetStyle.setMargins(3, 3, 3, 3);
        textInsetStyle.setElevation(1);
        textInsetStyle.setBlurRadius(3f);

        // Sets only gravity, a transparent background and 3 dp margins; type, stroke and size stay
        // unset, so the getter defaults apply.
        baseStyle = new ViewStyle();
        baseStyle.setHorizontalGravity(Gravity.CENTER);
        baseStyle.setVerticalGravity(Gravity.BOTTOM);
        baseStyle.setBackgroundColor(Color.TRANSPARENT);
        baseStyle.setMargins(3, 3, 3, 3);

        // The copy constructor takes every set field of baseStyle, then the margins are replaced
        // with explicit zeros. A zero differs from null when merged: mergeFrom copies 0 over
        // another style's margin, while null would leave that margin alone.
        zeroPaddingStyle = new ViewStyle(baseStyle);
        zeroPaddingStyle.setMargins(0, 0, 0, 0);

        // The CENTER_HORIZONTAL and CENTER_VERTICAL gravities make applyRelativeGravity add the
        // centering rules on both axes; the 48 by 48 size is in dp.
        compactStyle = new ViewStyle();
        compactStyle.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        compactStyle.setVerticalGravity(Gravity.CENTER_VERTICAL);
        compactStyle.setPadding(8, 8, 8, 8);
        compactStyle.setStrokeWidth(3f);
        compactStyle.setHeight(48);
        compactStyle.setWidth(48);

        // Sets no size and no margins, so it measures as WRAP_CONTENT with zero margins unless a
        // merged style supplies them.
        fullscreenStyle = new ViewStyle();
        fullscreenStyle.setHorizontalGravity(Gravity.LEFT);
        fullscreenStyle.setVerticalGravity(Gravity.TOP);
        fullscreenStyle.setBackgroundColor(Color.BLACK);
        fullscreenStyle.setType("fullscreen");
    }

    /**
     * Returns the shared crossStyle itself for null and for every other type. For "crossfill" or
     * "skipfill" it returns a new copy of crossStyle with fillEnabled set to true. No other
     * property of the argument is used, and context is not read.
     */
    @NonNull
    public static ViewStyle resolveStyle(@NonNull Context context, @Nullable ViewStyle style) {
        ViewStyle result = crossStyle;

        // For example, type "circular" gives back crossStyle unchanged, while "skipfill" gives a
        // cross copy whose getFillEnabled returns true.
        if (style != null && ("crossfill".equals(style.getType()) || "skipfill".equals(style.getType()))) {
            ViewStyle fillStyle = new ViewStyle();
            fillStyle.setFillEnabled(true);
            result = crossStyle.copyWith(fillStyle);
        }

        return result;
    }
}
