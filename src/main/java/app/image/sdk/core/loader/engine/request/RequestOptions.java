/*
 * How a request's image is decoded: target size (0 keeps the image size), scale type, bitmap
 * config, and the placeholder resources.
 */
package app.image.sdk.core.loader.engine.request;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class RequestOptions {
    public static final ImageView.ScaleType DEFAULT_SCALE_TYPE = ImageView.ScaleType.CENTER_INSIDE;
    public static final Bitmap.Config DEFAULT_BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    public final int width;
    public final int height;
    public final ImageView.ScaleType scaleType;
    public final Bitmap.Config config;
    public final int errorResId;
    public final int loadingResId;

    public RequestOptions(int width, int height, ImageView.ScaleType scaleType, Bitmap.Config config,
                          int errorResId, int loadingResId) {
        this.width = width;
        this.height = height;
        this.scaleType = scaleType;
        this.config = config;
        this.errorResId = errorResId;
        this.loadingResId = loadingResId;
    }
}
