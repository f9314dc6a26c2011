/*
 * Stand-in for the Pangle dynamic renderer's image widget: the container of one ImageView.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.widget.ImageView;

public class DynamicImageView extends DynamicBaseWidget {
    public final ImageView imageView;

    public DynamicImageView(Context context) {
        super(context);
        imageView = new ImageView(context);
        addView(imageView);
    }
}
