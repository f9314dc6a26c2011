/*
 * The card a jyOs native ad is shown in (layout jyos_native_ad): its title, description, sponsor
 * and call-to-action texts, main image and icon, and the views that take clicks.
 */
package com.torvifen.prebid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class JyOsNativeAdView extends LinearLayout {
    public final List<View> clickViews = new ArrayList<>();
    public TextView titleView;
    public TextView descView;
    public TextView sponsorView;
    public TextView ctaView;
    public ImageView imageView;
    public ImageView iconView;

    public JyOsNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.jyos_title);
        descView = findViewById(R.id.jyos_desc);
        sponsorView = findViewById(R.id.jyos_sponsor);
        ctaView = findViewById(R.id.jyos_cta);
        imageView = findViewById(R.id.jyos_image);
        iconView = findViewById(R.id.jyos_icon);
    }

    public List<View> getClickViews() {
        return clickViews;
    }
}
