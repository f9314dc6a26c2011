/*
 * Receives a request's outcome. Subclasses must handle success and IOException failure, while
 * progress updates are ignored unless overridden.
 */
package app.net.callback;

import app.net.NetRequest;
import app.net.request.BaseExecutor;

import java.io.IOException;

/**
 * 网络回调
 * <p>
 */
public abstract class NetCallback {
    /**
     * 请求成功
     */
    public abstract void onResponse(BaseExecutor call, NetRequest response);

    /**
     * 请求失败
     */
    public abstract void onFailure(BaseExecutor call, IOException e);

    public void onProgress(BaseExecutor call, long current, long total) {}

}
