/*
 * Abstract response body that can be read as a string, a byte array or a stream, reports its
 * length and can be closed.
 */
package app.http.core;

import java.io.Closeable;
import java.io.InputStream;

public abstract class ResponseBody2 implements Closeable {


    public abstract String string();

    public abstract long contentLength();

    public abstract byte[] bytes();

    public abstract InputStream byteStream();

    public abstract void close();
}
