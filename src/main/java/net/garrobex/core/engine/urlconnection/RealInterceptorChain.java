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
        this.request=request;
        index++;
        // Example: two interceptors plus the terminal one give size 3; successive proceeds move
        // index to 1 and then 2, and a third proceed reaches 3 and returns null.
        if(index>=interceptors.size()){
            return null;
        }
        return interceptors.get(index).intercept(this);
    }

    @Override
    public HttpRequest request() {
        return request;
    }
}
