/*
 * Serializable set of optional view appearance properties in which null means "unset". The getters
 * fill in defaults and convert dp values to pixels with AppUtils.dpToPx through a Context. The
 * apply methods copy the resolved margins, padding and gravity onto Android layout params and
 * views. mergeFrom and copyWith layer styles so that the non-null values of a later style override
 * earlier ones. The usual flow is to copy a preset, override a few fields, then apply the result
 * when the view is laid out.
 */
package com.ralrero.iab.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

public class ViewStyle implements Serializable {

    /**
     * All fields are public and nullable; mergeFrom and copyWith read them directly, so a field
     * set without its setter still takes part in merging.
     */
    @Nullable
    public String textFormat;

    @Nullable
    public Float blurRadius;

    /**
     * StylePresets.resolveStyle compares this against "crossfill" and "skipfill"; the presets use
     * values such as "cross", "circular", "text", "linear" and "fullscreen".
     */
    @Nullable
    public String type;

    @Nullable
    public Float scale;

    @Nullable
    public Integer textColor;

    @Nullable
    public Float strokeWidth;

    @Nullable
    public Integer backgroundColor;

    @Nullable
    public Boolean fillEnabled;

    @Nullable
    public Integer horizontalGravity;

    @Nullable
    public Integer verticalGravity;

    /**
     * Padding and margin sides are stored in dp; null means unset and reads back as 0 px.
     */
    @Nullable
    public Integer paddingLeft;

    @Nullable
    public Integer paddingTop;

    @Nullable
    public Integer paddingRight;

    @Nullable
    public Integer paddingBottom;

    @Nullable
    public Integer marginLeft;

    @Nullable
    public Integer marginTop;

    @Nullable
    public Integer marginRight;

    @Nullable
    public Integer marginBottom;

    @Nullable
    public Float cornerRadius;

    /**
     * Width and height are stored in dp, except that -1 and -2, the MATCH_PARENT and WRAP_CONTENT
     * constants, are kept as layout sentinels.
     */
    @Nullable
    public Float width;

    @Nullable
    public Float height;

    @Nullable
    public Integer elevation;

    @Nullable
    public Boolean clickable;

    public ViewStyle() {
    }

    /**
     * Produces a style holding every non-null field of parentStyle; a null argument gives an empty
     * style.
     */
    public ViewStyle(@Nullable ViewStyle parentStyle) {
        mergeFrom(parentStyle);
    }

    @Nullable
    public Float getBlurRadius() {
        return blurRadius;
    }

    public void setBlurRadius(@Nullable Float blurRadius) {
        this.blurRadius = blurRadius;
    }

    public void setScale(@Nullable Float scale) {
        this.scale = scale;
    }

    @NonNull
    public Float getScale() {
        // Unset scale reads as 1.0, meaning no scaling.
        return scale != null ? scale : 1.0f;
    }

    @Nullable
    public String getType() {
        return type;
    }

    public void setType(@Nullable String type) {
        this.type = type;
    }

    @NonNull
    public Integer getElevation() {
        return this.elevation != null ? this.elevation : 0;
    }

    public void setElevation(@Nullable Integer elevation) {
        this.elevation = elevation;
    }

    /**
     * getTextColor never returns null, so this is the only way to tell an explicit color from the
     * translucentWhite fallback.
     */
    public boolean hasTextColor() {
        return textColor != null;
    }

    public boolean hasBackgroundColor() {
        return backgroundColor != null;
    }

    @NonNull
    public Integer getBackgroundColor() {
        // Without an explicit color this returns dimColor rather than transparent, so presets that
        // want no backdrop set Color.TRANSPARENT explicitly.
        return backgroundColor != null ? backgroundColor : StylePresets.dimColor;
    }

    public void setBackgroundColor(@Nullable Integer backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @NonNull
    public Boolean getFillEnabled() {
        return fillEnabled != null ? fillEnabled : false;
    }

    public void setFillEnabled(@Nullable Boolean fillEnabled) {
        this.fillEnabled = fillEnabled;
    }

    @NonNull
    public Integer getTextColor() {
        return textColor != null ? textColor : StylePresets.translucentWhite;
    }

    public void setTextColor(@Nullable Integer textColor) {
        this.textColor = textColor;
    }

    @NonNull
    public Float getStrokeWidth(@NonNull Context context) {
        // Unset stroke returns 0 px without a dp conversion; a set value, such as the presets' 2,
        // goes through dpToPx.
        return strokeWidth != null ? (float) AppUtils.dpToPx(context, strokeWidth) : 0.0f;
    }

    public void setStrokeWidth(@Nullable Float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    @NonNull
    public Float getCornerRadius(@NonNull Context context) {
        // Unlike the stroke width, an unset corner radius still yields a value: a default of 16 dp
        // converted to pixels.
        return (float) AppUtils.dpToPx(context, cornerRadius != null ? cornerRadius : 16);
    }

    public void setCornerRadius(@Nullable Float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public int getGravity() {
        // The two axis flags are ORed into one Gravity value for FrameLayout; with nothing set
        // this gives LEFT | TOP.
        return getVerticalGravity() | getHorizontalGravity();
    }

    @NonNull
    public Integer getHorizontalGravity() {
        return horizontalGravity != null ? horizontalGravity : Gravity.LEFT;
    }

    public void setHorizontalGravity(@Nullable Integer horizontalGravity) {
        this.horizontalGravity = horizontalGravity;
    }

    @NonNull
    public Integer getVerticalGravity() {
        return verticalGravity != null ? verticalGravity : Gravity.TOP;
    }

    public void setVerticalGravity(@Nullable Integer verticalGravity) {
        this.verticalGravity = verticalGravity;
    }

    @NonNull
    public Integer getMarginLeft(@NonNull Context context) {
        // Each margin getter returns 0 when unset and otherwise passes the dp value to dpToPx; the
        // padding getters below follow the same rule.
        return marginLeft != null ? AppUtils.dpToPx(context, marginLeft) : 0;
    }

    @NonNull
    public Integer getMarginTop(@NonNull Context context) {
        return marginTop != null ? AppUtils.dpToPx(context, marginTop) : 0;
    }

    @NonNull
    public Integer getMarginRight(@NonNull Context context) {
        return marginRight != null ? AppUtils.dpToPx(context, marginRight) : 0;
    }

    @NonNull
    public Integer getMarginBottom(@NonNull Context context) {
        return marginBottom != null ? AppUtils.dpToPx(context, marginBottom) : 0;
    }

    @NonNull
    public Integer getPaddingLeft(@NonNull Context context) {
        return paddingLeft != null ? AppUtils.dpToPx(context, paddingLeft) : 0;
    }

    @NonNull
    public Integer getPaddingTop(@NonNull Context context) {
        return paddingTop != null ? AppUtils.dpToPx(context, paddingTop) : 0;
    }

    @NonNull
    public Integer getPaddingRight(@NonNull Context context) {
        return paddingRight != null ? AppUtils.dpToPx(context, paddingRight) : 0;
    }

    @NonNull
    public Integer getPaddingBottom(@NonNull Context context) {
        return paddingBottom != null ? AppUtils.dpToPx(context, paddingBottom) : 0;
    }

    @NonNull
    public Integer getWidth(@NonNull Context context) {
        // Unset width measures as WRAP_CONTENT, which is why the text presets with no size wrap
        // their content.
        if (width == null) return ViewGroup.LayoutParams.WRAP_CONTENT;
        // The Float is unboxed and compared with the int constant, so a stored -1.0f matches
        // MATCH_PARENT and is returned as -1 instead of being treated as -1 dp. A stored 30f
        // reaches dpToPx.
        if (width == ViewGroup.LayoutParams.MATCH_PARENT || width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return width.intValue();
        }
        return AppUtils.dpToPx(context, width);
    }

    @NonNull
    public Integer getHeight(@NonNull Context context) {
        if (height == null) return ViewGroup.LayoutParams.WRAP_CONTENT;
        // Same sentinel handling as getWidth; for example, linearStyle's height of -1.0f comes
        // back as MATCH_PARENT.
        if (height == ViewGroup.LayoutParams.MATCH_PARENT || height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return height.intValue();
        }
        return AppUtils.dpToPx(context, height);
    }

    public void setPadding(@Nullable Integer left, @Nullable Integer top, @Nullable Integer right, @Nullable Integer bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
    }

    public void setMargins(@Nullable Integer left, @Nullable Integer top, @Nullable Integer right, @Nullable Integer bottom) {
        this.marginLeft = left;
        this.marginTop = top;
        this.marginRight = right;
        this.marginBottom = bottom;
    }

    public void setWidth(@Nullable Number width) {
        // Taking a Number lets callers pass int constants such as MATCH_PARENT or 48; every value
        // is stored as a float.
        this.width = width == null ? null : width.floatValue();
    }

    public void setHeight(@Nullable Number height) {
        this.height = height == null ? null : height.floatValue();
    }

    // CSS-style shorthand with 1 to 4 values in the order top, right, bottom, left
    public void setMarginsFromString(@Nullable String margins) {
        // Null or empty input clears all four margins to null, so every margin getter then returns
        // 0.
        if (TextUtils.isEmpty(margins)) {
            setMargins(null, null, null, null);
            return;
        }

        // Tokens come from splitting on single spaces, and their count selects the CSS mapping.
        String[] sides = margins.split(" ");
        int left, top, right, bottom;
        if (sides.length == 1) {
            left = top = right = bottom = Math.round(AppUtils.parsePixelValue(sides[0]));
        } else if (sides.length == 2) {
            // For example, "8 4" gives top = bottom = 8 and left = right = 4.
            top = bottom = Math.round(AppUtils.parsePixelValue(sides[0]));
            left = right = Math.round(AppUtils.parsePixelValue(sides[1]));
        } else if (sides.length == 3) {
            // For example, "1 2 3" gives top 1, left and right 2, and bottom 3.
            top = Math.round(AppUtils.parsePixelValue(sides[0]));
            left = right = Math.round(AppUtils.parsePixelValue(sides[1]));
            bottom = Math.round(AppUtils.parsePixelValue(sides[2]));
        } else if (sides.length == 4) {
            top = Math.round(AppUtils.parsePixelValue(sides[0]));
            right = Math.round(AppUtils.parsePixelValue(sides[1]));
            bottom = Math.round(AppUtils.parsePixelValue(sides[2]));
            left = Math.round(AppUtils.parsePixelValue(sides[3]));
        } else {
            // Five or more tokens leave the current margins unchanged rather than clearing them.
            return;
        }

        // Whatever parsePixelValue returned is stored as is and later passed through dpToPx by the
        // margin getters.
        setMargins(left, top, right, bottom);
    }

    // CSS-style shorthand with 1 to 4 values in the order top, right, bottom, left
    public void setPaddingFromString(@Nullable String padding) {
        // Null or empty input clears all padding to null, so every padding getter then returns 0.
        if (TextUtils.isEmpty(padding)) {
            setPadding(null, null, null, null);
            return;
        }

        String[] sides = padding.split(" ");
        int left, top, right, bottom;
        if (sides.length == 1) {
            left = top = right = bottom = Math.round(AppUtils.parsePixelValue(sides[0]));
        } else if (sides.length == 2) {
            // For example, "6 16" gives top and bottom 6, and left and right 16.
            top = bottom = Math.round(AppUtils.parsePixelValue(sides[0]));
            left = right = Math.round(AppUtils.parsePixelValue(sides[1]));
        } else if (sides.length == 3) {
            top = Math.round(AppUtils.parsePixelValue(sides[0]));
            left = right = Math.round(AppUtils.parsePixelValue(sides[1]));
            bottom = Math.round(AppUtils.parsePixelValue(sides[2]));
        } else if (sides.length == 4) {
            top = Math.round(AppUtils.parsePixelValue(sides[0]));
            right = Math.round(AppUtils.parsePixelValue(sides[1]));
            bottom = Math.round(AppUtils.parsePixelValue(sides[2]));
            left = Math.round(AppUtils.parsePixelValue(sides[3]));
        } else {
            // Five or more tokens leave the existing padding untouched.
            return;
        }

        setPadding(left, top, right, bottom);
    }

    @Nullable
    public String getTextFormat() {
        return textFormat;
    }

    public void setTextFormat(@Nullable String textFormat) {
        this.textFormat = textFormat;
    }

    @NonNull
    public Boolean getClickable() {
        // Clickable defaults to true; only an explicit false, as in centeredStyle, disables it.
        return clickable != null ? clickable : true;
    }

    public void setClickable(@Nullable Boolean clickable) {
        this.clickable = clickable;
    }

    public void applyMargins(@NonNull Context context, @NonNull ViewGroup.MarginLayoutParams params) {
        // All four margins are always overwritten, and unset sides become 0 even if the params
        // held other values.
        params.leftMargin = getMarginLeft(context);
        params.topMargin = getMarginTop(context);
        params.rightMargin = getMarginRight(context);
        params.bottomMargin = getMarginBottom(context);
    }

    public void applyPadding(@NonNull Context context, @NonNull View view) {
        // Replaces the view's whole padding, with unset sides set to 0 px.
        view.setPadding(getPaddingLeft(context), getPaddingTop(context), getPaddingRight(context), getPaddingBottom(context));
    }

    public void applyGravity(@NonNull FrameLayout.LayoutParams params) {
        // Overwrites any gravity already set on the params with the combined value from
        // getGravity.
        params.gravity = getGravity();
    }

    public void applyRelativeGravity(@NonNull RelativeLayout.LayoutParams params) {
        // Each axis adds at most one rule, and Gravity.CENTER maps to centering on either axis.
        // Values not listed, such as START or combined flags, add no rule, and rules already on
        // the params are not removed.
        switch (getHorizontalGravity()) {
            case Gravity.LEFT:
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case Gravity.CENTER:
            case Gravity.CENTER_HORIZONTAL:
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case Gravity.RIGHT:
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
        }

        switch (getVerticalGravity()) {
            case Gravity.TOP:
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case Gravity.CENTER:
            case Gravity.CENTER_VERTICAL:
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                break;
            case Gravity.BOTTOM:
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
        }
    }

    public void mergeFrom(@Nullable ViewStyle parentStyle) {
        // A null argument leaves this style unchanged.
        if (parentStyle == null) return;

        // Each non-null field of the argument overwrites the same field here, so the argument wins
        // despite its parameter name; its null fields keep this style's values. Shared references
        // are only Strings and boxed numbers or booleans, which cannot change, so the two styles
        // stay independent.
        if (parentStyle.textColor != null) {
            textColor = parentStyle.textColor;
        }

        if (parentStyle.backgroundColor != null) {
            backgroundColor = parentStyle.backgroundColor;
        }

        if (parentStyle.fillEnabled != null) {
            fillEnabled = parentStyle.fillEnabled;
        }

        if (parentStyle.clickable != null) {
            clickable = parentStyle.clickable;
        }

        if (parentStyle.horizontalGravity != null) {
            horizontalGravity = parentStyle.horizontalGravity;
        }

        if (parentStyle.verticalGravity != null) {
            verticalGravity = parentStyle.verticalGravity;
        }

        if (parentStyle.type != null) {
            type = parentStyle.type;
        }

        if (parentStyle.scale != null) {
            scale = parentStyle.scale;
        }

        if (parentStyle.paddingLeft != null) {
            paddingLeft = parentStyle.paddingLeft;
        }

        if (parentStyle.blurRadius != null) {
            blurRadius = parentStyle.blurRadius;
        }

        if (parentStyle.paddingRight != null) {
            paddingRight = parentStyle.paddingRight;
        }

        if (parentStyle.marginRight != null) {
            marginRight = parentStyle.marginRight;
        }

        if (parentStyle.paddingBottom != null) {
            paddingBottom = parentStyle.paddingBottom;
        }

        if (parentStyle.paddingTop != null) {
            paddingTop = parentStyle.paddingTop;
        }

        if (parentStyle.marginLeft != null) {
            marginLeft = parentStyle.marginLeft;
        }

        if (parentStyle.marginTop != null) {
            marginTop = parentStyle.marginTop;
        }

        if (parentStyle.textFormat != null) {
            textFormat = parentStyle.textFormat;
        }

        if (parentStyle.marginBottom != null) {
            marginBottom = parentStyle.marginBottom;
        }

        if (parentStyle.strokeWidth != null) {
            strokeWidth = parentStyle.strokeWidth;
        }

        if (parentStyle.width != null) {
            width = parentStyle.width;
        }

        if (parentStyle.height != null) {
            height = parentStyle.height;
        }

        if (parentStyle.elevation != null) {
            elevation = parentStyle.elevation;
        }

        if (parentStyle.cornerRadius != null) {
            cornerRadius = parentStyle.cornerRadius;
        }
    }

    @NonNull
    public ViewStyle copyWith(@Nullable ViewStyle parentStyle) {
        // Neither this style nor the argument is modified; the new style first takes this style's
        // values, then the argument's non-null values on top. For example, crossStyle.copyWith(a
        // style that only sets fillEnabled to true) keeps every cross property and turns fill on.
        ViewStyle childStyle = new ViewStyle();
        childStyle.mergeFrom(this);
        childStyle.mergeFrom(parentStyle);
        return childStyle;
    }
}
