/*
 * The view a native ad is shown in: a frame around the ad's own layout, which getRoot gives.
 */
package com.torvifen.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FunNativeView extends FrameLayout {

    public FunNativeView(Context context) {
        super(context);
    }

    public ViewGroup getRoot() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child instanceof ViewGroup ? (ViewGroup) child : this;
    }
}
