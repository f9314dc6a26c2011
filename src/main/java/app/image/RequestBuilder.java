/*
 * Settings of one image request, ended by into(view) or load(callback).
 */
package app.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface RequestBuilder {
    ImageLoadBuilder setWidth(int width);

    ImageLoadBuilder setHeight(int height);

    ImageLoadBuilder setTag(String tag);

    ImageLoadBuilder setCacheKey(String cacheKey);

    ImageLoadBuilder setSkipDiskCache(boolean skipDiskCache);

    ImageLoadBuilder setErrorResId(int errorResId);

    ImageLoadBuilder setLoadingResId(int loadingResId);

    ImageLoadBuilder setLoadingListener(ActionReporter listener);

    ImageLoadBuilder setTransformation(ServiceStarter transformation);

    ImageLoadBuilder setScaleType(ImageView.ScaleType scaleType);

    ImageLoadBuilder setBitmapConfig(Bitmap.Config bitmapConfig);

    ImageLoadBuilder setResizeMode(AdLogTag resizeMode);

    ImageLoadRequest into(ImageView targetView);

    ImageLoadRequest load(ErrorWrapper callback);

    ImageLoadRequest loadOnThread(ErrorWrapper callback, ThreadMode callbackThread);
}
