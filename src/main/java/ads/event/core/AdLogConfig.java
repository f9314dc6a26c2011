/*
 * Holds the settings that EventDispatcher.init copies into LogConfig and ModelSettings: the
 * depend, the sinks, the sender, the formatter, the enabled flag and the retry and queue sizes.
 * Instances are filled only through the nested Builder, whose build copies each builder field
 * across with private setters, so outside code can read a built config but not change it.
 */
package ads.event.core;

import ads.event.core.model.config.LogSink;
import app.monitor.Sender;
import ads.event.core.format.LogFormatter;

public class AdLogConfig {

    private AdLogDepend depend;
    private LogSink eventUrls;
    private LogSink fallbackUrls;
    /**
     * The defaults of 10 and 200 hold only for an instance made with the public constructor; build
     * always overwrites both with the builder's values.
     */
    private int retryCount = 10;
    private int queueSize = 200;
    private LogFormatter listener;
    private Sender sink;
    private LogSink logUrls;
    private LogSink metricUrls;
    /**
     * Copied into LogConfig by init; when false, EventDispatcher hands all work to LogConfig
     * instead of choosing network or local handling by mode.
     */
    private boolean enabled;

    public AdLogConfig() {
    }

    public AdLogDepend getDepend() {
        return depend;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getQueueSize() {
        return queueSize;
    }

    public LogFormatter getListener() {
        return listener;
    }

    public LogSink getMetricUrls() {
        return metricUrls;
    }

    public LogSink getEventUrls() {
        return eventUrls;
    }

    public LogSink getLogUrls() {
        return logUrls;
    }

    public Sender getSink() {
        return sink;
    }

    public LogSink getFallbackUrls() {
        return fallbackUrls;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Fluent builder: every setter returns this, so calls can be chained in any order before
     * build, and fields left unset stay null or false in the built config.
     */
    public static class Builder {
        private LogSink eventUrls;
        private LogSink logUrls;
        private LogSink metricUrls;
        private Sender sink;
        private boolean enabled;

        private AdLogDepend depend;
        private int retryCount = 10;
        /**
         * Differs from the outer default: a built config gets a queue size of 5000 unless
         * setQueueSize is called, and that value ends up in ModelSettings.
         */
        private int queueSize = 5000;
        private LogFormatter listener;

        public Builder setEventUrls(LogSink eventUrls) {
            this.eventUrls = eventUrls;
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setDepend(AdLogDepend depend) {
            this.depend = depend;
            return this;
        }

        public Builder setListener(LogFormatter listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSink(Sender sink) {
            this.sink = sink;
            return this;
        }

        public Builder setEnabled(boolean enable) {
            enabled = enable;
            return this;
        }

        public Builder setMetricUrls(LogSink metricUrls) {
            this.metricUrls = metricUrls;
            return this;
        }

        /**
         * Each call makes a new AdLogConfig, so one builder can produce several configs; the sink
         * and sender objects are shared by reference, not copied.
         */
        public AdLogConfig build() {

            AdLogConfig config = new AdLogConfig();
            config.setSink(sink);
            config.setEventUrls(eventUrls);
            config.setLogUrls(logUrls);
            config.setMetricUrls(metricUrls);
            config.setEnabled(enabled);
            config.setDepend(depend);
            config.setListener(listener);
            config.setRetryCount(retryCount);
            config.setQueueSize(queueSize);
            return config;
        }

        public Builder setQueueSize(int queueSize) {
            this.queueSize = queueSize;
            return this;
        }

        public Builder setLogUrls(LogSink logUrls) {
            this.logUrls = logUrls;
            return this;
        }
    }

    /**
     * These private setters exist only so build can fill the fields; because they are private, a
     * config cannot be changed from outside after it is built.
     */
    private void setQueueSize(int queueSize) {
        this.queueSize = queueSize;
    }

    private void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    private void setDepend(AdLogDepend depend) {
        this.depend = depend;
    }

    private void setListener(LogFormatter listener) {
        this.listener = listener;
    }

    private AdLogConfig setEventUrls(LogSink eventUrls) {
        this.eventUrls = eventUrls;
        return this;
    }

    private void setSink(Sender sink) {
        this.sink = sink;
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private void setLogUrls(LogSink logUrls) {
        this.logUrls = logUrls;
    }

    private void setMetricUrls(LogSink metricUrls) {
        this.metricUrls = metricUrls;
    }
}
