/*
 * Abstract contract for running asynchronous calls on an executor service, capping concurrent
 * requests and exposing the running and waiting call lists.
 */
package app.http.core;

import java.util.List;
import java.util.concurrent.ExecutorService;

public abstract class Dispatcher {
    public abstract int getMaxRequests();

    public abstract void setMaxRequests(int maxRequests);

    public abstract ExecutorService executorService();

    public abstract List<Call2> runningAsyncCalls();

    public abstract List<Call2> readyAsyncCalls();
}
