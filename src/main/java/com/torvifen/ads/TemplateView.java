/*
 * Inflates a template layout into this FrameLayout and fills the layout's child views from a
 * NativeAd. The constructors call initAttributes, which picks the layout from the templateLayout
 * attribute and inflates it. When this view is inflated from XML, onFinishInflate then caches the
 * child views. setNativeAd must run after both steps, because it uses those cached views and
 * registers them on nativeAdView before handing the ad over. The secondary line shows a star
 * rating when one is present, otherwise the store or advertiser text.
 */
package com.torvifen.ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class TemplateView extends FrameLayout {

    /**
     * Resource id of the inflated layout, taken from the templateLayout attribute and defaulting
     * to medium_template. getTemplateTypeName maps it back to a name.
     */
    public int templateLayoutId;

    //Native Ad
    public NativeAd nativeAd;

    //Native Ad View
    public NativeAdView nativeAdView;

    //Template Styles
    public TemplateStyles styles;

    //Template View Holders
    public TextView headlineView;
    /**
     * Set in onFinishInflate and null until then. storeView is registered as the store view or the
     * advertiser view, depending on which text it shows.
     */
    public TextView storeView;
    public TextView bodyView;
    public ImageView iconView;
    public RatingBar ratingBar;
    public Button callToActionView;
    public MediaView mediaView;

    /**
     * Precondition: nativeAd is non-null and onFinishInflate has run. bodyView is the only holder
     * checked for null; any other missing view throws NullPointerException.
     */
    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;

        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        String cta = nativeAd.getCallToAction();
        Double starRating = nativeAd.getStarRating();
        NativeAd.Image icon = nativeAd.getIcon();

        // Registering the asset views tells nativeAdView which child shows which asset.
        nativeAdView.setCallToActionView(callToActionView);
        nativeAdView.setHeadlineView(headlineView);
        nativeAdView.setMediaView(mediaView);


        storeView.setVisibility(View.VISIBLE);
        String secondaryText;
        // Store text is chosen only when there is no advertiser. Store "A" with advertiser empty
        // gives "A". Any non-empty advertiser wins, even with a store present. If both are empty,
        // the text is "" and storeView is registered as neither.
        if (!TextUtils.isEmpty(nativeAd.getStore()) && TextUtils.isEmpty(nativeAd.getAdvertiser())) {
            nativeAdView.setStoreView(storeView);
            secondaryText = store;
        } else if (!TextUtils.isEmpty(advertiser)) {
            nativeAdView.setAdvertiserView(storeView);
            secondaryText = advertiser;
        } else {
            secondaryText = "";
        }

        headlineView.setText(headline);
        callToActionView.setText(cta);

        //  Set the secondary view to be the star rating if available.
        if (starRating != null && starRating > 0) {
            storeView.setVisibility(View.GONE);
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setRating(starRating.floatValue());
            nativeAdView.setStarRatingView(ratingBar);
        } else {
            storeView.setText(secondaryText);
            storeView.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.GONE);
        }

        if (icon != null) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageDrawable(icon.getDrawable());
        } else {
            iconView.setVisibility(GONE);
        }


        // findViewById returns null when the layout has no R.id.body view, so the body is set only
        // for layouts that include one.
        if (bodyView != null) {
            bodyView.setText(body);
            nativeAdView.setBodyView(bodyView);
        }

        // Called last, after every asset view has been registered on nativeAdView.
        nativeAdView.setNativeAd(nativeAd);

    }

    public void setStyles(TemplateStyles styles) {
        this.styles = styles;

        invalidate();
        requestLayout();

    }

    /**
     * Both constructors take an AttributeSet, so this view is built from XML. Each one inflates
     * the template immediately.
     */
    public TemplateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public TemplateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * method to initiate required attributes
     *
     * @param context Context
     * @param attrs   AttributeSet
     */
    public final void initAttributes(Context context, AttributeSet attrs) {

        // Reads only the theme and XML attributes. The default style attribute and default style
        // resource are both passed as 0.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TemplateView, 0, 0);

        try {
            //Styling
            templateLayoutId = typedArray.getResourceId(R.styleable.TemplateView_templateLayout, R.layout.medium_template);
        } finally {
            // Recycled in finally, so the TypedArray is released even if reading it throws.
            typedArray.recycle();
        }

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children directly to this FrameLayout.
        layoutInflater.inflate(templateLayoutId, this);
    }

    public NativeAdView getNativeAdView() {
        return nativeAdView;
    }

    /**
     * Any layout id other than the two known templates yields "".
     */
    public String getTemplateTypeName() {
        if (templateLayoutId == R.layout.medium_template) {
            return "medium_template";
        } else if(templateLayoutId == R.layout.small_template){
            return "small_template";
        }
        return "";
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The ids must exist in the inflated template. A missing rating_bar throws at setEnabled.
        // Disabling the bar makes it display-only.
        nativeAdView = findViewById(R.id.native_ad_view);
        headlineView = findViewById(R.id.primary);
        storeView = findViewById(R.id.secondary);
        bodyView = findViewById(R.id.body);
        ratingBar = findViewById(R.id.rating_bar);
        ratingBar.setEnabled(false);
        callToActionView = findViewById(R.id.cta);
        iconView = findViewById(R.id.icon);
        mediaView = findViewById(R.id.media_view);
        ConstraintLayout background = findViewById(R.id.background);
    }
}
