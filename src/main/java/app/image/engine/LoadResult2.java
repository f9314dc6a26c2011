/*
 * Holds the response handed to callbacks: bindRequest copies the URL, shouldCache flag and retry
 * count from an ImageRequest, and setData swaps in new data while keeping the old.
 */
package app.image.engine;

import app.image.ImageResponse;

import java.util.Map;

public class LoadResult2<T> implements ImageResponse {
   private String url;
   private Map<String, String> headers;
   private T data;
    private T previousData;
   private int retryCount;
   private boolean shouldCache;


   /**
    * Copies request values at bind time, so later changes to the request are not seen here.
    */
   public LoadResult2 bindRequest(ImageRequest request, T data) {
        this.data = data;
        request.getTag();
        this.url = request.getUrl();
        request.getWidth();
        request.getHeight();
        this.shouldCache = request.isShouldCache();
        request.getListener();
        this.retryCount = request.getRetryCount();
        return this;
    }

    public LoadResult2 bindRequestWithHeaders(ImageRequest request, T data, Map<String, String> headers, boolean b1) {
        this.headers = headers;
        return this.bindRequest(request, data);

    }

    /**
     * Keeps the replaced value as previous data, as when CallbackWrapper swaps in a transformed
     * bitmap; the unchecked cast does not check the type.
     */
    @Override
    public void setData(Object o) {
        this.previousData = this.data;
        this.data = (T) o;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public Map<String, String> getHeaders() {
        return this.headers;
    }

    @Override
    public T getData() {
        return this.data;
    }

    @Override
    public int getRetryCount() {
        return this.retryCount;
    }

    @Override
    public T getPreviousData() {
        return this.previousData;
    }

    @Override
    public boolean isShouldCache() {
        return this.shouldCache;
    }
}
