/*
 * Routes events, tracked strings and start and stop requests either to LogConfig or to a per-mode
 * dispatcher. Every public entry needs init to have stored a depend, a context and an executor in
 * LogConfig; otherwise it silently returns. When logging is disabled or this counts as the main
 * process, the work goes to LogConfig; otherwise the depend's mode picks NetworkDispatcher for 0
 * or LocalDispatcher for 1, and a caller on the main thread has that work posted to the depend's
 * executor while other threads run it directly.
 */
package ads.event.core;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.r;

import ads.event.core.model.Item;
import app.logging.LogUtil;
import ads.event.core.logging.MainThreadGuard;
import ads.event.core.monitor.dispatch.LocalDispatcher;
import ads.event.core.monitor.dispatch.NetworkDispatcher;
import ads.event.core.monitor.model.ModelSettings;
import ads.event.core.storage.util.DefaultLogFormatter;
import ads.event.core.task.NamedTask;

import java.util.List;
import java.util.concurrent.Executor;

public class EventDispatcher {

    /**
     * Single shared instance that AppLogManager calls; all state lives in LogConfig and
     * ModelSettings, not in fields here.
     */
    public static final EventDispatcher instance = new EventDispatcher();


    private void dispatchToType(Item event, int type) {
        // Only modes 0 and 1 are handled; any other mode drops the event without a trace.
        if (type == 0) {
            NetworkDispatcher.dispatchEvent(event);
        } else if (type == 1) {
            LocalDispatcher.dispatchEvent(event);
        }
    }

    private void startByType(int type) {
        if (type == 0) {
            NetworkDispatcher.start();
        } else if (type == 1) {
            LocalDispatcher.start();
        }
    }

    // Off the main thread the guard runs at once; on it, the work is handed to the depend's executor.
    private void postToMain(AdLogConfig config) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainThreadGuard.report();
        } else {
            AdLogDepend depend = config.getDepend();
            // Within init the depend is already checked non-null, but a null main executor means
            // the guard never runs on this path.
            if (depend != null) {
                Executor executor = depend.getMainExecutor();
                if (executor != null) {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            MainThreadGuard.report();
                        }
                    });
                }
            }
        }
    }

    private void checkInitParams(AdLogConfig config, Context ctx) {
        // The context is checked before the config, so a call with both null reports the context;
        // nothing in LogConfig is touched if any check throws.
        Preconditions.checkNotNull(ctx, "context == null");
        Preconditions.checkNotNull(config, "AdLogConfig == null");
        Preconditions.checkNotNull(config.getDepend(), "AdLogDepend ==null");
    }

    private void dispatch(Item event) {
        AdLogDepend settings = LogConfig.getInstance().getSettings();
        // A null event is dropped here, before the state checks.
        if (event == null) {
            return;
        }
        if (settings == null || LogConfig.getInstance().getContext() == null || null == settings.getExecutor()) {
            return;
        }
        // With logging disabled, the event always goes to the LogConfig queue, whatever the
        // process.
        if (LogConfig.getInstance().isEnabled()) {
            final boolean mainProcess = isMainProcess(LogConfig.getInstance().getContext(), settings);
            LogUtil.debug("dispatchEvent mainProcess:" + mainProcess);
            if (mainProcess) {
                LogConfig.getInstance().enqueue(event);
            } else {
                LogUtil.debug("sub thread dispatch:" + isMainThread());
                // Example: mode 1 with isLocal false is not the main process, so a call on the
                // main thread posts a task whose run calls LocalDispatcher.dispatchEvent; the mode
                // is read again when the task runs, not when it is posted.
                if (isMainThread()) {
                    settings.getExecutor().execute(new NamedTask("dispatchEvent") {
                        @Override
                        public void run() {
                            callDispatchToType(EventDispatcher.this, event, settings.getMode());
                        }
                    });
                } else {
                    dispatchToType(event, settings.getMode());
                }
            }
        } else {
            LogConfig.getInstance().enqueue(event);
        }
    }

    public void track(final String event) {
        AdLogDepend settings = LogConfig.getInstance().getSettings();
        if (settings == null || LogConfig.getInstance().getContext() == null || null == settings.getExecutor()) {
            return;
        }
        if (!settings.isEventEnabled()) {
            return;
        }
        // Mode 0 needs a non-empty string; mode 1 and other modes let an empty or null one
        // through.
        if (settings.getMode() == 0 && TextUtils.isEmpty(event)) {
            return;
        }
        // Unlike dispatch, the disabled and main-process cases both hand the string to
        // LogConfig.removeReport rather than queueing it.
        if (!LogConfig.getInstance().isEnabled() || isMainProcess(LogConfig.getInstance().getContext(), settings)) {
            LogConfig.getInstance().removeReport(event);
        } else {
            if (isMainThread()) {
                settings.getExecutor().execute(new NamedTask("trackFailed") {
                    @Override
                    public void run() {
                        callTrackByType(EventDispatcher.this, event, settings.getMode());
                    }
                });
            } else {
                trackByType(event, settings.getMode());
            }
        }

    }

    private void trackByType(final String event, int mode) {
        if (mode == 0) {
            NetworkDispatcher.track(event);
        } else if (mode == 1) {
            LocalDispatcher.track(event);
        }
    }

    public void trackEvents(final String event, final List<String> events, final boolean b) {
        AdLogDepend settings = LogConfig.getInstance().getSettings();
        if (settings == null || LogConfig.getInstance().getContext() == null || null == settings.getExecutor()) {
            return;
        }
        if (!settings.isEventEnabled()) {
            return;
        }
        // Mode 1 needs only a non-empty list; mode 0 also needs a non-empty event name; any other
        // mode skips both checks.
        if (settings.getMode() == 1) {
            if (events == null || events.isEmpty()) {
                return;
            }
        } else if (settings.getMode() == 0) {
            if (TextUtils.isEmpty(event) || events == null || events.isEmpty()) {
                return;
            }
        }


        // Same split as track, but the name, the list and the flag go to LogConfig.report
        // unchanged.
        if (!LogConfig.getInstance().isEnabled() || isMainProcess(LogConfig.getInstance().getContext(), settings)) {
            LogConfig.getInstance().report(event, events, b);
        } else {
            if (isMainThread()) {
                settings.getExecutor().execute(new NamedTask("trackFailed") {
                    @Override
                    public void run() {
                        callTrackEventsByType(EventDispatcher.this, event, events, b, settings.getMode());
                    }
                });
            } else {
                trackEventsByType(event, events, b, settings.getMode());
            }
        }
    }

    private boolean isMainThread() {
        // Compares the current thread with the main looper's thread, so the answer does not depend
        // on whether this thread has a looper of its own.
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    private void trackEventsByType(final String event, final List<String> events, final boolean b, int mode) {
        if (mode == 0) {
            NetworkDispatcher.trackEvents(event, events, b);
        } else if (mode == 1) {
            LocalDispatcher.trackEvents(event, events, b);
        }
    }

    // Mode 2 always counts as the main process, mode 1 asks the depend, any other mode checks the process itself.
    private boolean isMainProcess(Context context, AdLogDepend depend) {
        if (context != null && depend != null) {
            if (depend.getMode() == 2) {
                return true;
            }
            if (depend.getMode() == 1) {
                return depend.isLocal();
            }

            // r.c is consulted only for modes other than 1 and 2; if it throws, the error is
            // logged and the call counts as the main process, so the work falls back to LogConfig.
            try {
                return r.c(context);
            } catch (Throwable t) {
                LogUtil.error(t.getMessage());
                return true;
            }
        } else {
            // A null context or depend means not the main process, though every public caller has
            // already checked both before getting here.
            return false;
        }
    }

    public void start() {
        LogUtil.debug("EventMultiUtils start");
        AdLogDepend settings = LogConfig.getInstance().getSettings();
        if (settings == null || LogConfig.getInstance().getContext() == null || null == settings.getExecutor()) {
            return;
        }
        // Disabled logging and the main process both end in LogConfig.flushEvents; only a
        // sub-process reaches NetworkDispatcher.start or LocalDispatcher.start.
        if (!LogConfig.getInstance().isEnabled()) {
            LogConfig.getInstance().flushEvents();
            return;
        }

        final boolean mainProcess = isMainProcess(LogConfig.getInstance().getContext(), settings);
        if (mainProcess) {
            LogConfig.getInstance().flushEvents();
        } else {
            if (isMainThread()) {
                settings.getExecutor().execute(new NamedTask("start") {
                    @Override
                    public void run() {
                        LogUtil.debug("TTExecutor start");
                        callFlushByType(EventDispatcher.this, settings.getMode());
                    }
                });
            } else {
                startByType(settings.getMode());
            }
        }
    }

    /**
     * These static helpers only forward to the private methods; the anonymous tasks call through
     * them with the captured dispatcher.
     */
    private static void callFlushByType(EventDispatcher dispatcher, int mode) {
        dispatcher.startByType(mode);
    }

    private static void callTrackByType(EventDispatcher dispatcher, String event, int mode) {
        dispatcher.trackByType(event, mode);
    }

    private static void callDispatchToType(EventDispatcher dispatcher, Item event, int mode) {
        dispatcher.dispatchToType(event, mode);
    }

    private static void callTrackEventsByType(EventDispatcher eventMultiUtils, String event, List<String> events, boolean b, int mode) {
        eventMultiUtils.trackEventsByType(event, events, b, mode);
    }

    public void release() {

    }

    public void init(AdLogConfig config, Context ctx) {

        checkInitParams(config, ctx);

        LogConfig.getInstance().setContext(ctx);
        LogConfig.getInstance().setWriter(config.getSink());
        LogConfig.getInstance().setFirstSink(config.getEventUrls());
        LogConfig.getInstance().setSecondSink(config.getLogUrls());
        LogConfig.getInstance().setThirdSink(config.getMetricUrls());
        LogConfig.getInstance().setFourthSink(config.getFallbackUrls());
        // A null formatter in the config is replaced by DefaultLogFormatter.INSTANCE, so LogConfig
        // always receives one.
        LogConfig.getInstance().setFormatter(config.getListener() == null ? DefaultLogFormatter.INSTANCE : config.getListener());
        LogConfig.getInstance().setEnabled(config.isEnabled());
        // On a first init, every entry point keeps returning until this line stores the depend,
        // since all of them require getSettings to be non-null.
        LogConfig.getInstance().setSettings(config.getDepend());


        // Retry count and queue size go to static ModelSettings, so a second init overwrites them
        // for every caller.
        ModelSettings.setRetryCount(config.getRetryCount());
        ModelSettings.setQueueSize(config.getQueueSize());

        // Runs last, after LogConfig is fully set up.
        postToMain(config);
    }

    private void stopByType(int mode) {
        if (mode == 0) {
            NetworkDispatcher.stop();
        } else if (mode == 1) {
            LocalDispatcher.stop();
        }
    }

    private static void callStopByType(EventDispatcher dispatcher, int mode) {
        dispatcher.stopByType(mode);
    }

    public void stop() {
        AdLogDepend settings = LogConfig.getInstance().getSettings();
        if (settings == null || LogConfig.getInstance().getContext() == null || null == settings.getExecutor()) {
            return;
        }
        if (!LogConfig.getInstance().isEnabled()) {
            // Mirrors start: disabled logging and the main process clear through
            // LogConfig.clearDispatcher, while a sub-process stops the dispatcher for its mode,
            // via the executor when called on the main thread.
            LogConfig.getInstance().clearDispatcher();
            return;
        }

        final boolean mainProcess = isMainProcess(LogConfig.getInstance().getContext(), settings);
        if (mainProcess) {
            LogConfig.getInstance().clearDispatcher();
        } else {
            if (isMainThread()) {
                settings.getExecutor().execute(new NamedTask("stop") {
                    @Override
                    public void run() {
                        callStopByType(EventDispatcher.this, settings.getMode());
                    }
                });
            } else {
                stopByType(settings.getMode());
            }
        }
    }

    public void dispatchEvent(Item event) {
        dispatch(event);
    }
}
