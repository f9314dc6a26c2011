/*
 * Last step of a failed request: hands the error to the request's callback.
 */
package app.image.task;

import app.image.ErrorWrapper;
import app.image.engine.ImageRequest;

public class FailureTask extends RequestTask {
    public final int code;
    public final String message;
    public final Throwable error;

    public FailureTask(int code, String message, Throwable error) {
        this.code = code;
        this.message = message;
        this.error = error;
    }

    @Override
    public String getName() {
        return "failed";
    }

    @Override
    public void execute(ImageRequest request) {
        ErrorWrapper callback = request.getCallback();
        if (callback != null) {
            callback.onFailed(code, message, error);
        }
    }
}
