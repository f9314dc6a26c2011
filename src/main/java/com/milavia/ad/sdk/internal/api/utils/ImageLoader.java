/*
 * Loads an image URL into an ImageView with Glide through one shared instance. A request is
 * skipped when the context is null or the activity is finishing or destroyed.
 */
package com.milavia.ad.sdk.internal.api.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageLoader {

    /**
     * The nested holder class is initialized only when getInstance first reads INSTANCE, which
     * creates the instance lazily.
     */
    public static class InstanceHolder {
        public static final ImageLoader INSTANCE = new ImageLoader();
    }

    public static ImageLoader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void loadImage(Activity activity, String imageUrl, ImageView imageView) {
        if (activity == null) {
            return;
        }
        // isDestroyed is only checked when SDK_INT is above 17; at or below that, only isFinishing
        // is checked.
        if (activity.isFinishing() || (Build.VERSION.SDK_INT > 17 && activity.isDestroyed())) {
            return;
        }
        Glide.with(activity)
                .load(imageUrl)
                .into(imageView);
    }

    public void loadImageFromContext(Context context, String imageUrl, ImageView imageView) {
        if (context == null) {
            return;
        }
        // Activity contexts go through loadImage, so the finishing and destroyed checks apply to
        // them as well.
        if (context instanceof Activity) {
            loadImage((Activity) context, imageUrl, imageView);
            return;
        }
        Glide.with(context)
                .load(imageUrl)
                .into(imageView);
    }
}
