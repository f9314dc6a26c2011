/*
 * A step of a call's request chain: it sees the request through the chain, may change it, and
 * hands it on with proceed(); the engine's last interceptor sends it.
 */
package app.http.core;

import java.io.IOException;

public interface Interceptor {

    HttpResponse intercept(Chain chain) throws IOException;

    interface Chain {
        HttpRequest request();

        HttpResponse proceed(HttpRequest request) throws IOException;
    }
}
