/*
 * Runs a request asynchronously and hands results to a CallListener through Dispatcher.post,
 * wrapping the network call from BaseCall with cache handling. performRequest may first serve a
 * cached value. onResponse converts the response, saves it under the caching modes and delivers
 * it. onFailure may fall back to the cache for IOExceptions under NETWORK_ELSE_CACHE. A
 * ResultException whose message carries a marker makes it register itself in CallRegistry and ask
 * SessionManager to relogin and retry. setCallback should be called before the request runs,
 * because it also sets responseType, which is used for conversion and cache loading.
 */
package call;

import com.ixtefen.app.listener.CallListener;
import com.ixtefen.app.net.exception.InvalidParamException;
import com.ixtefen.app.net.exception.NetworkException;
import com.ixtefen.app.net.exception.HttpStatusException;
import com.ixtefen.app.net.exception.ResultException;
import com.ixtefen.app.net.exception.DownloadException;

import common.Dispatcher;
import logging.Logger;

import mellevia.BaseRequest;

import java.io.IOException;
import java.lang.reflect.Type;

import com.elrovik.animalcrushmatch.StringDecryptor;

import config.RequestInterceptor;

import okhttp3.Call;
import okhttp3.Response;

import tccon.SessionManager;

import http.CacheMode;
import http.CallProxy;
import core.CallRegistry;

public final class AsyncRequest extends BaseCall {
    public final BaseRequest request;
    public Type responseType;
    public CallListener callback;
    // 标记：当前请求是否已触发自动relogin（防止重复触发）
    public volatile boolean reloginPending = false;

    public AsyncRequest(BaseRequest request) {
        super(request);
        this.request = request;
    }

    @Override
    public void onResponse(Response response)
            throws InvalidParamException, NetworkException, HttpStatusException, ResultException,
            DownloadException, IOException, IllegalAccessException, InstantiationException {
        Logger.log(request,
                StringDecryptor.decrypt("", "")
                        + (response.receivedResponseAtMillis() - response.sentRequestAtMillis())
                        + StringDecryptor.decrypt("", ""));
        // 响应拦截：预处理 Response
        RequestInterceptor interceptor = request.getInterceptor();
        if (interceptor != null) {
            // The interceptor may return a different Response, which is the one converted and
            // cached.
            response = interceptor.intercept(request, response);
        }
        final Object result = request.getHttpClient().convert(request, response, responseType);
        // 保存成功结果到缓存
        CacheMode policy = request.getCachePolicy().getMode();
        // Only these three modes store results; a failed save is logged and the result is still
        // delivered.
        if (policy == CacheMode.CACHE_THEN_NETWORK || policy == CacheMode.CACHE_THEN_SILENT_NETWORK || policy == CacheMode.NETWORK_ELSE_CACHE) {
            try {
                boolean saved = request.getHttpClient().saveCache(request, response, result);
                Logger.log(request, StringDecryptor.decrypt("", "") + saved);
            } catch (Exception e) {
                Logger.log(request, StringDecryptor.decrypt("", ""));
                Logger.logThrowable(request, e);
            }
        }
        Dispatcher.post(() -> deliverSuccess(result));
    }

    private void deliverSuccess(Object result) {
        if (callback == null) {
            Logger.log(request,
                    StringDecryptor.decrypt("",
                            ""));
            return;
        }
        // 请求成功，移除登记的请求
        CallRegistry.getInstance().remove(request.getPayload().getKey());
        callback.onResponse(getCall(), result, false);
        callback.onFinish(getCall(), false);
    }

    @Override
    public void onStart(Call call) {
        Dispatcher.post(() -> deliverCallStart(call));
    }

    private void deliverCallStart(Call call) {
        if (callback == null) return;
        callback.onStart(call, false);
    }

    @Override
    public void performRequest() {
        CacheMode policy = request.getCachePolicy().getMode();
        if (policy == CacheMode.CACHE_THEN_NETWORK
                || policy == CacheMode.CACHE_THEN_SILENT_NETWORK) {
            try {
                Object cached = request.getHttpClient().loadCache(
                        request, responseType, request.getCachePolicy().getCacheTime());
                Logger.log(request, StringDecryptor.decrypt("", "") + cached);
                // A cache miss goes straight to the network with no cached delivery.
                if (cached == null) {
                    super.performRequest();
                    return;
                }
                Dispatcher.post(() -> deliverCachedSuccess(cached));
                // In silent mode the network still runs, but clearCallback nulls the callback
                // first. The fresh result is then only saved to the cache: deliverSuccess finds no
                // callback, logs and returns. The cached delivery is posted before this delayed
                // task.
                if (policy == CacheMode.CACHE_THEN_SILENT_NETWORK) {
                    Dispatcher.postDelayed(this::clearCallback, 1L);
                } else {
                    super.performRequest();
                }
            } catch (Exception e) {
                Logger.log(request, StringDecryptor.decrypt("", ""));
                Logger.logThrowable(request, e);
                // Any error while reading the cache falls back to a plain network request.
                super.performRequest();
            }
            return;
        }
        super.performRequest();
    }

    @Override
    public void onFailure(Exception e) {
        Logger.logThrowable(request, e);
        // 缓存兜底
        if (e instanceof IOException
                && request.getCachePolicy().getMode() == CacheMode.NETWORK_ELSE_CACHE) {
            try {
                Object cached = request.getHttpClient().loadCache(
                        request, responseType, request.getCachePolicy().getCacheTime());
                Logger.log(request, StringDecryptor.decrypt("", "") + cached);
                if (cached != null) {
                    Dispatcher.post(() -> deliverCachedFailure(cached));
                    return;
                }
            } catch (Exception ex) {
                Logger.log(request, StringDecryptor.decrypt("", ""));
                Logger.logThrowable(request, ex);
            }
        }
        // ResultException 触发自动 relogin → 重试
        if (e instanceof ResultException
                && e.getMessage() != null
                && e.getMessage().contains(StringDecryptor.decrypt("", ""))
                && !reloginPending) {
            synchronized (this) {
                Logger.log(request,
                        StringDecryptor.decrypt("", "")
                                + request.getPayload().getKey());
                CallRegistry.getInstance().put(request.getPayload().getKey(), this);
                reloginPending = true;
            }
            // The retry runs after relogin; this method falls through, so the listener still gets
            // onError for this failure.
            SessionManager.INSTANCE.relogin(request.getLifecycleOwner(), () -> retryWithRelogin());
        }
        Exception mapped = request.getHttpClient().mapException(request, e);
        // 异常被映射时另行记录
        if (mapped != e) {
            Logger.logThrowable(request, mapped);
        }
        Dispatcher.post(() -> deliverFailure(mapped));
    }

    // relogin 后重试原请求
    private void retryWithRelogin() {
        // Looks up whatever call is registered under this key and executes it on a new call built
        // from this request.
        BaseCall pending = CallRegistry.getInstance()
                .get(request.getPayload().getKey());
        if (pending != null && pending instanceof AsyncRequest) {
            pending.setCall(new CallProxy(request.buildCall())).execute();
        }
    }

    private void deliverCachedSuccess(Object cached) {
        if (callback == null) return;
        // The cached path sends onStart itself, flagged as from cache, before the network call
        // starts.
        callback.onStart(getCall(), true);
        callback.onResponse(getCall(), cached, true);
        callback.onFinish(getCall(), true);
    }

    private void deliverCachedFailure(Object cached) {
        if (callback == null) return;
        // The failure is replaced by the cached value: there is no onStart and no onError here.
        callback.onResponse(getCall(), cached, true);
        callback.onFinish(getCall(), true);
    }

    private void deliverFailure(Exception mapped) {
        if (callback == null) {
            Logger.log(request,
                    StringDecryptor.decrypt("",
                            ""));
            return;
        }
        callback.onError(mapped);
        callback.onFinish(getCall(), false);
    }

    private void clearCallback() {
        callback = null;
        super.performRequest();
    }

    public AsyncRequest setCallback(CallListener callback) {
        this.callback = callback;
        // The response type comes from the listener, so replacing the callback also changes how
        // responses are converted.
        this.responseType = request.getHttpClient().getResponseType(callback);
        return this;
    }
}
