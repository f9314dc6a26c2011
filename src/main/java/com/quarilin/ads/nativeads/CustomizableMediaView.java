/*
 * Container of a native ad's media; its laid-out size is the media size the native renderers read.
 */
package com.quarilin.ads.nativeads;

import android.content.Context;
import android.widget.FrameLayout;

public class CustomizableMediaView extends FrameLayout {

    public CustomizableMediaView(Context context) {
        super(context);
    }

    public int getMediaWidth() {
        return getWidth();
    }

    public int getMediaHeight() {
        return getHeight();
    }
}
