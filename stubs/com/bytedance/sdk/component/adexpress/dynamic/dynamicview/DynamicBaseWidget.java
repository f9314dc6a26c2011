/*
 * Stand-in for the Pangle dynamic renderer's widget container: a FrameLayout that holds one
 * rendered brick.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.widget.FrameLayout;

public class DynamicBaseWidget extends FrameLayout {
    public DynamicBaseWidget(Context context) {
        super(context);
    }
}
