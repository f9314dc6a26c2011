/*
 * Hears each step of a request as it runs.
 */
package app.image;

import app.image.engine.ImageRequest;

public interface ServiceStarter {
    void beforeTask(String name, ImageRequest request);

    void afterTask(String name, ImageRequest request);
}
