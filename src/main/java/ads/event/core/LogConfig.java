/*
 * Holds process-wide logging configuration and hands events to MonitorManager. getInstance lazily
 * creates one shared LogConfig, whose volatile fields (settings, context, formatter, enabled flag,
 * writer and four sinks) are set and read through plain accessors. The EventStore is a separate
 * static, created on first use. enqueue, flushEvents and clearDispatcher forward to
 * MonitorManager.INSTANCE, while report and removeReport forward to LogReporter.
 */
package ads.event.core;

import android.content.Context;

import ads.event.core.format.LogFormatter;
import ads.event.core.model.Item;
import ads.event.core.model.config.LogSink;
import app.monitor.MonitorManager;
import app.monitor.Sender;
import ads.event.core.report.LogReporter;
import ads.event.core.store.EventStore;
import ads.event.core.store.EventStoreImpl;

import java.util.List;

public class LogConfig {
    /**
     * Declared volatile so that the double-checked creation in getEventStore publishes a fully
     * built EventStoreImpl to other threads.
     */
    public static volatile EventStore eventStore;

    public volatile AdLogDepend settings;
    public volatile Context context;
    public volatile LogFormatter formatter;
    public volatile boolean enabled;

    public volatile Sender writer;
    public volatile LogSink firstSink;
    public volatile LogSink secondSink;
    public volatile LogSink thirdSink;
    public volatile LogSink fourthSink;

    public static LogConfig instance;

    public static EventStore getEventStore(){
        // The unlocked check skips the lock once the store exists. The second check inside the
        // lock stops two threads that both saw null from building two stores.
        if (eventStore == null) {
            synchronized (LogConfig.class) {
                if (eventStore == null) {
                    eventStore = new EventStoreImpl();
                }
            }
        }
        return eventStore;
    }

    public void setFirstSink(LogSink sink) {
        this.firstSink = sink;
    }

    public void setSecondSink(LogSink sink) {
        this.secondSink = sink;
    }

    public void setThirdSink(LogSink sink) {
        this.thirdSink = sink;
    }

    public void setFourthSink(LogSink sink) {
        this.fourthSink = sink;
    }

    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    public void setWriter(Sender writer) {
        this.writer = writer;
    }

    public LogSink getFirstSink() {
        return this.firstSink;
    }

    public LogSink getSecondSink() {
        return this.secondSink;
    }

    public LogSink getThirdSink() {
        return this.thirdSink;
    }

    public LogSink getFourthSink() {
        return this.fourthSink;
    }

    public Sender getWriter() {
        return this.writer;
    }

    public AdLogDepend getSettings() {
        return settings;
    }

    public Context getContext() {
        return context;
    }

    public LogFormatter getFormatter() {
        return formatter;
    }

    /**
     * Static synchronized, so it locks the same LogConfig.class monitor as getEventStore, and
     * concurrent first calls receive one instance.
     */
    public synchronized static LogConfig getInstance() {
        if (instance == null) {
            instance = new LogConfig();
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void clearDispatcher() {
        MonitorManager.INSTANCE.stopLogThread();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void enqueue(Item event) {
        // A null event is dropped without error and never reaches MonitorManager.
        if (event == null) {
            return;
        }
        // Any timestamp set before this call is overwritten with the enqueue time; the event's own
        // isSync value is passed on as the data source (1 sync, 0 not).
        event.setTimestamp(System.currentTimeMillis());
        MonitorManager.INSTANCE.submit(event, event.isSync() ? 1 : 0);
    }

    public void flushEvents() {
        MonitorManager.INSTANCE.startAndFlush();
    }

    public void setSettings(AdLogDepend settings) {
        this.settings = settings;
    }

    public void setFormatter(LogFormatter formatter) {
        this.formatter = formatter;
    }

    public void report(String eventName, List<String> toReportList, boolean force) {
        LogReporter.getInstance().report(eventName, toReportList, force);
    }

    public void removeReport(String sceneId) {
        LogReporter.getInstance().removeReport(sceneId);
    }
}
