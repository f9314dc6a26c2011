/*
 * A FrameLayout that inflates a chosen native-ad template into itself and binds a NativeAd's
 * assets to its child views. The constructors read the layout from the styled attributes and
 * inflate it. onFinishInflate then looks up the child views by ID, and only after that can
 * setNativeAd fill them and register them with the NativeAdView. setStyles stores a TemplateStyles
 * object and asks for a redraw and a new layout pass.
 */
package com.torvifen.admob;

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
    public NativeAdView nativeAdView;
    public TextView headlineView;
    public TextView storeOrAdvertiserView;
    public RatingBar ratingBar;
    public TextView bodyView;
    public Button callToActionView;
    public ImageView iconView;
    public MediaView mediaView;

    public int layoutId;
    public NativeAd nativeAd;
    public TemplateStyles styles;

    /**
     * Needs the child view fields set by onFinishInflate; every one except bodyView is used
     * without a null check. The headline, call-to-action and media views are registered with the
     * NativeAdView first, and the ad itself is attached at the end.
     */
    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;

        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        String callToAction = nativeAd.getCallToAction();
        Double starRating = nativeAd.getStarRating();
        NativeAd.Image icon = nativeAd.getIcon();

        nativeAdView.setCallToActionView(callToActionView);
        nativeAdView.setHeadlineView(headlineView);
        nativeAdView.setMediaView(mediaView);
        // Made visible again first, because an earlier ad with a star rating may have hidden this
        // view.
        storeOrAdvertiserView.setVisibility(VISIBLE);

        boolean hasStore = !TextUtils.isEmpty(nativeAd.getStore());
        boolean hasAdvertiser = !TextUtils.isEmpty(nativeAd.getAdvertiser());


        // The store view is used only when a store is present and the advertiser is empty. Any
        // non-empty advertiser wins, so store "X" with advertiser "Y" shows "Y" registered as the
        // advertiser view. With neither present, the text becomes empty.
        if (hasStore && !hasAdvertiser) {
            nativeAdView.setStoreView(storeOrAdvertiserView);
        } else if (!TextUtils.isEmpty(advertiser)) {
            store = advertiser;
            nativeAdView.setAdvertiserView(storeOrAdvertiserView);
        } else {
            store = "";
        }

        headlineView.setText(headline);
        callToActionView.setText(callToAction);


        // Set the secondary view to be the star rating if available.
        if (starRating != null && starRating > 0) {
            // A positive rating replaces the text line. For a rating of 4.5, the bar shows 4.5 and
            // the store or advertiser text stays hidden. A null, zero or negative rating shows the
            // text instead and hides the bar.
            storeOrAdvertiserView.setVisibility(View.GONE);
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setRating(starRating.floatValue());
            nativeAdView.setStarRatingView(ratingBar);
        } else {
            storeOrAdvertiserView.setText(store);
            storeOrAdvertiserView.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(GONE);
        }

        // With no icon, the image view is hidden, so a drawable left from an earlier ad is not
        // shown.
        if (icon != null) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(icon.getDrawable());
        } else {
            iconView.setVisibility(View.GONE);
        }

        // A template may leave out the body view, so it is filled and registered only when
        // onFinishInflate found one.
        if (bodyView != null) {
            bodyView.setText(body);
            nativeAdView.setBodyView(bodyView);
        }

        // Called last, so every asset view registered above is known to the NativeAdView when the
        // ad is attached.
        nativeAdView.setNativeAd(nativeAd);
    }

    public void setStyles(TemplateStyles styles) {
        this.styles = styles;

        invalidate();
        requestLayout();
    }

    public TemplateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public TemplateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Reads the layout resource at index layoutIndexAttr of templateAttrs and falls back to
     * mediumTemplate when the attribute is absent. It then inflates that layout with this view as
     * parent, so the template's views become its children.
     */
    public final void initAttributes(final Context context, AttributeSet attrs) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.TemplateView, 0, 0);

        try {
            layoutId = attributes.getResourceId(R.styleable.TemplateView_templateLayout, R.layout.adx_medium_template_view);
        } finally {
            // Recycling in finally hands the TypedArray back even if the lookup throws.
            attributes.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(layoutId, this);
    }

    public NativeAdView getNativeAdView() {
        return nativeAdView;
    }

    /**
     * Returns "medium_template" or "small_template" for those two layouts, and an empty string for
     * any other, such as extraTemplate.
     */
    public String getTemplateTypeName() {
        if (layoutId == R.layout.adx_medium_template_view) {
            return "medium_template";
        } else if (layoutId == R.layout.adx_small_template_view) {
            return "small_template";
        }

        return "";
    }

    /**
     * <p>The onFinishInflate() method is called when all views of a View are created from its
     * XML layout. This method is overridden here to initialize the View objects associated
     * with the xml layout file.</p>
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // These lookups depend on the template already inflated in initAttributes; the cast throws
        // if the view with nativeAdViewId is not a NativeAdView.
        nativeAdView = (NativeAdView) findViewById(R.id.native_ad_view);
        headlineView = findViewById(R.id.primary);
        storeOrAdvertiserView = findViewById(R.id.secondary);
        bodyView = findViewById(R.id.body);
        ratingBar = findViewById(R.id.rating_bar);
        // Disabled so the bar only displays the ad's rating and takes no user input.
        ratingBar.setEnabled(false);
        callToActionView = findViewById(R.id.cta);
        iconView = findViewById(R.id.icon);
        mediaView = findViewById(R.id.media_view);
        ConstraintLayout rootLayout = findViewById(R.id.background);

    }
}
