package com.ixtefen.aa.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** The frame TagFlowLayout puts around each tag view; it passes its pressed/selected state on. */
public class TagCustomView extends FrameLayout {

    public TagCustomView(Context context) {
        super(context);
    }

    public View getTagView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }
}
