/*
 * A RunnableTask whose execute passes the stored object to the dispatcher's onRequest; it returns
 * nothing and catches nothing.
 */
package com.fyber.offerwall;

public final class ResponseDeliveryTask extends RunnableTask {
    public final RequestDispatcher dispatcher;
    public final Object response;

    public ResponseDeliveryTask(RequestDispatcher dispatcher, Object response) {
        this.dispatcher = dispatcher;
        this.response = response;
    }

    @Override
    public final void execute() {
        dispatcher.onRequest(response);
    }
}
