/*
 * Abstract view of an HTTP response: status code and message, protocol, headers, body and timing.
 * It is Closeable so the caller can release it when done with the body.
 */
package app.http.core;

import java.io.Closeable;
import java.io.IOException;

/**
 *
 * HttpResponse抽象类
 *
 */

public abstract class HttpResponse implements Closeable {


    public abstract int code();


    public abstract boolean isSuccessful();




    public abstract String message() throws IOException ;


    public abstract Protocol protocol();


    public abstract ResponseBody2 body();

    public abstract void close();

    public abstract String header(String name, String defaultValue);

    public abstract Headers headers();


    public abstract long sentRequestAtMillis();


    public abstract long receivedResponseAtMillis();


}
