/*
 * Represents a call that runs either synchronously with execute or asynchronously through enqueue.
 */
package app.http.core;

import java.io.IOException;

public interface Call2 extends Cloneable {
    HttpResponse execute() throws IOException;

    void enqueue(Callback callback);
}
