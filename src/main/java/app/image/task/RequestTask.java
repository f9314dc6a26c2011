/*
 * One step of an image request, run in turn on the request's executor thread.
 */
package app.image.task;

import app.image.engine.ImageRequest;

public abstract class RequestTask {

    public abstract String getName();

    public abstract void execute(ImageRequest request);
}
