/*
 * The default decoded-image store.
 */
package app.image.sdk.core.loader.store;

import app.image.ImageCache;

public class DefaultImageCacheFactory {

    public static ImageCache create() {
        return new ImageCache() {
        };
    }
}
