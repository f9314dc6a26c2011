/*
 * The result of an image request: its data (a Bitmap, or the bytes in RAW mode) and where it came from.
 */
package app.image;

import java.util.Map;

public interface ImageResponse {
    void setData(Object data);

    String getUrl();

    Map<String, String> getHeaders();

    Object getData();

    int getRetryCount();

    Object getPreviousData();

    boolean isShouldCache();
}
