// Stand-in for the DivKit SDK's error view wrapper: keeps the image loader it draws with.
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.images.ImageLoader;

public class ErrorWrapper {
    public final ImageLoader imageLoader;

    public ErrorWrapper(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
}
