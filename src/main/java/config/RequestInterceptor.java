package config;

import http.HttpHeaders;
import http.HttpParams;
import mellevia.BaseRequest;
import okhttp3.Request;
import okhttp3.Response;

/** Hooks on every request: add common parameters and headers, rewrite the request, pre-read the response. */
public interface RequestInterceptor {
    default void interceptArguments(BaseRequest<?> request, HttpParams params, HttpHeaders headers) {
    }

    default Request interceptRequest(BaseRequest<?> request, Request okRequest) {
        return okRequest;
    }

    default Response intercept(BaseRequest<?> request, Response response) {
        return response;
    }
}
