// Stand-in for the DivKit SDK's image loader: a type the DivKit graph provides; it loads nothing here.
package com.yandex.div.core.images;

public interface ImageLoader {
}
