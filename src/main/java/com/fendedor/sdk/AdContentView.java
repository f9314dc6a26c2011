package com.fendedor.sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Header of the ad browser: a close control (hidden until a page loads) and the page title.
 * The close control finishes the screen through its AdWebViewListener.
 */
public class AdContentView extends LinearLayout {
    public final AdViewListener listener;
    public final TextView closeView;
    public final TextView titleView;

    public AdContentView(Context context, AdViewListener listener) {
        super(context);
        this.listener = listener;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        int pad = AdLog.dpToPx(8f, context);
        setPadding(pad, pad, pad, pad);

        closeView = new TextView(context);
        closeView.setText("Close");
        closeView.setTextColor(Color.rgb(0x20, 0x40, 0xA0));
        closeView.setPadding(pad, 0, pad * 2, 0);
        closeView.setVisibility(View.GONE);
        closeView.setOnClickListener(v -> {
            if (context instanceof AdWebViewClient.AdWebViewListener) {
                ((AdWebViewClient.AdWebViewListener) context).onClose();
            }
        });
        addView(closeView);

        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine(true);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /** Shows the title of the page now loaded in the screen's web view. */
    public void refresh() {
        View parent = (View) getParent();
        if (parent instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) parent;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof android.webkit.WebView) {
                    CharSequence title = ((android.webkit.WebView) group.getChildAt(i)).getTitle();
                    titleView.setText(title == null ? "" : title);
                }
            }
        }
    }
}
