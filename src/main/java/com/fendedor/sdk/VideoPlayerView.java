/*
 * Base of the views that play a video ad.
 */
package com.fendedor.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class VideoPlayerView extends FrameLayout {
    public VideoPlayerView(Context context) {
        super(context);
    }
}
