/*
 * Passes each message to delegate when it is set; messages are dropped while delegate is null.
 */
package app.image.engine;

import app.image.Logger2;

/**
 * 日志转发
 */
public class ForwardingLogger implements Logger2 {

    public Logger2 delegate;

    @Override
    public void log(String log) {
        if (delegate != null) {
            delegate.log(log);
        }
    }

}
