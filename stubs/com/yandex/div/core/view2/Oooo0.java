// Stand-in for the DivKit SDK's type Oooo0: keeps what its graph factory builds it from.
package com.yandex.div.core.view2;

import com.yandex.div.core.images.ImageLoader;

public class Oooo0 {
    public final ImageLoader imageLoader;

    public Oooo0(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
}
