/*
 * Callback of an image request.
 */
package app.image;

public interface ErrorWrapper {
    void onSuccess(ImageResponse result);

    void onFailed(int code, String msg, Throwable error);
}
