/*
 * Walks a list of interceptors using one shared chain object. Its index points at the interceptor
 * currently running, and its request is the latest one passed to proceed.
 */
package net.garrobex.core.engine.urlconnection;

import app.http.core.HttpRequest;
import app.http.core.HttpResponse;
import app.http.core.Interceptor;

import java.io.IOException;
import java.util.List;

public class RealInterceptorChain implements Interceptor.Chain {

    public List<Interceptor> interceptors;
    //http请求
    public HttpRequest request;
    public int index = 0;

    public RealInterceptorChain(List<Interceptor> interceptors, HttpRequest request) {
        this.interceptors = interceptors;
        this.request = request;
    }

    @Override
    public HttpResponse proceed(HttpRequest request) throws IOException {
        int current = index;
        this.request=request;
        index++;
        try {
            // Example: two interceptors plus the terminal one give size 3; nested proceeds move
            // index to 1 and then 2, and each proceed puts index back when it returns, so an
            // interceptor that proceeds again reaches the same next interceptor.
            if(index>=interceptors.size()){
                return null;
            }
            return interceptors.get(index).intercept(this);
        } finally {
            index = current;
        }
    }

    @Override
    public HttpRequest request() {
        return request;
    }
}
