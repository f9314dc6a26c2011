/*
 * Passes each message to delegate when it is set; messages are dropped while delegate is null.
 */
package app.image.engine;

import app.image.Logger;

/**
 * 日志转发
 */
public class ForwardingLogger implements Logger {

    public Logger delegate;

    @Override
    public void log(String log) {
        if (delegate != null) {
            delegate.log(log);
        }
    }

}
