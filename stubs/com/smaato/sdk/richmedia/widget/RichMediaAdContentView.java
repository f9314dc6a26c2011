// Stand-in for the Smaato SDK's RichMediaAdContentView: the rich-media ad container and the
// type of its callback.
package com.smaato.sdk.richmedia.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class RichMediaAdContentView extends FrameLayout {
    public interface Callback {
    }

    public RichMediaAdContentView(Context context) {
        super(context);
    }
}
