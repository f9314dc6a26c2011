/*
 * Reacts to debug headers from a server response by turning on debug and request-body logging,
 * registering an AdMob test device id, and possibly opening the mediation test suite after a
 * delay. onHeadersReceived parses the map into a DebugHeaders value and applies each effect in
 * turn. scheduleActions takes the current foreground activity, waits on the scheduled executor,
 * then passes the launch to the work executor. Two atomic flags make the test device registration
 * and the suite launch happen at most once per instance, however many responses arrive.
 */
package com.fyber.offerwall;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.fyber.fairbid.internal.ActivityProvider;
import com.fyber.fairbid.internal.ContextReference;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.sdk.mediation.adapter.gam.GAMAdapter;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DebugSuiteScheduler {

    public final ExecutorService workExecutor;
    public final ScheduledExecutorService scheduler;
    public final ActivityProvider activityProvider;
    public final AppTestSuiteLauncher actions;

    /**
     * Set by the first scheduleActions call that finds a foreground activity; once it is true,
     * later requests to open the suite are ignored.
     */
    public final AtomicBoolean scheduleStarted = new AtomicBoolean(false);

    public final AtomicBoolean headersApplied = new AtomicBoolean(false);

    public DebugSuiteScheduler(CallbackExecutor workExecutor, ScheduledThreadPoolExecutor scheduler, ContextReference activityProvider, AppTestSuiteLauncher actions) {
        this.workExecutor = workExecutor;
        this.scheduler = scheduler;
        this.activityProvider = activityProvider;
        this.actions = actions;
    }

    private void runActions(Activity activity, InitSource initSource) {
        AppTestSuiteLauncher.openTestSuite(activity, initSource);
    }

    private void executeOnWorker(final Activity activity, final InitSource initSource) {
        workExecutor.execute(() -> runActions(activity, initSource));
    }

    /**
     * The activity is captured now, not when the delay ends, so the suite opens on whichever
     * activity was in front at scheduling time. Control then passes from the scheduler thread to
     * workExecutor and on to AppTestSuiteLauncher.openTestSuite.
     */
    public final void scheduleActions(int delaySeconds, final InitSource initSource) {
        final Activity activity = activityProvider.getForegroundActivity();
        // The null check runs before compareAndSet, so a call made with no foreground activity
        // leaves the flag false and a later call can still schedule.
        if (activity == null || !scheduleStarted.compareAndSet(false, true)) return;
        scheduler.schedule(() -> executeOnWorker(activity, initSource), delaySeconds, TimeUnit.SECONDS);
    }

    public final void onHeadersReceived(final Map<String, List<String>> headers) {
        try {
            final DebugHeaders debugHeaders = DebugHeaders.parse(headers);
            // Logging is only ever switched on here, never off. The header key's presence is
            // enough and its value is ignored; VERBOSE logging for the FairBid tag has the same
            // effect.
            if (debugHeaders.debugLogging || Log.isLoggable("FairBid", Log.VERBOSE)) {
                Logger.setDebugLogging(true);
                GlobalFlags.requestBodyLogging = true;
            }

            // The flag flips only when an id is present, so a response without the header does not
            // use up the single registration.
            if (debugHeaders.admobTestDeviceId != null && headersApplied.compareAndSet(false, true)) {
                GAMAdapter.AdMobTestDeviceLoader.addTestDeviceId(debugHeaders.admobTestDeviceId);
            }

            if (debugHeaders.showDebugSuite) {
                // A negative delay, which is what parse gives for a missing or unparseable value,
                // falls back to 5 seconds: "10" schedules at 10 s, while "abc" or "-3" schedule at
                // 5 s.
                scheduleActions(debugHeaders.delaySeconds >= 0 ? debugHeaders.delaySeconds : 5, InitSource.DEBUG_HEADERS);
            } else if (Log.isLoggable("FairBidTestSuite", Log.VERBOSE)) {
                // This branch runs only when the delay header key is absent, so delaySeconds is -1
                // and the delay is always 5 seconds.
                scheduleActions(debugHeaders.delaySeconds >= 0 ? debugHeaders.delaySeconds : 5, InitSource.ADB_SETPROP);
            }
        } catch (Exception e) {
            // Any failure while parsing or applying the headers is logged at debug level and
            // swallowed, so the caller never sees it.
            Logger.debug("Exception in PostMediateActions", e);
        }
    }

    public static final class DebugHeaders {
        public static final DebugHeaders EMPTY = new DebugHeaders(false, false, -1, null);

        public final boolean debugLogging;
        public final boolean showDebugSuite;
        public final int delaySeconds;

        public final String admobTestDeviceId;

        public DebugHeaders(final boolean debugLogging, final boolean showDebugSuite, final int delaySeconds, final String admobTestDeviceId) {
            this.debugLogging = debugLogging;
            this.showDebugSuite = showDebugSuite;
            this.delaySeconds = delaySeconds;
            this.admobTestDeviceId = admobTestDeviceId;
        }

        public static DebugHeaders parse(final Map<String, List<String>> headers) {
            if (headers == null || headers.isEmpty()) {
                return EMPTY;
            }

            final boolean debugLogging = headers.containsKey("debugLogging");
            // The delay header doubles as the show flag: its presence alone requests the suite,
            // even when its value is not a number.
            final boolean showDebugSuite = headers.containsKey("showMediationDebugSuiteDelay");
            int delaySeconds = -1;
            List<String> delayValue = headers.get("showMediationDebugSuiteDelay");

            if (delayValue != null && !delayValue.isEmpty()) {
                try {
                    // Only the first value is parsed. Integer.parseInt accepts a leading minus, so
                    // negative values get through here and are replaced by 5 later.
                    delaySeconds = Integer.parseInt(delayValue.get(0));
                    Logger.debug("showMediationDebugSuiteDelay header found, delaying debug suite by " + delaySeconds + " seconds");
                } catch (NumberFormatException e) {
                    Logger.debug("Invalid value for showMediationDebugSuiteDelay: " + TextUtils.join(";", delayValue));
                }
            }

            final String admobTestDeviceId;
            List<String> admobTestDeviceIds = headers.get("admobTestDeviceIds");
            if (admobTestDeviceIds != null && !admobTestDeviceIds.isEmpty()) {
                admobTestDeviceId = admobTestDeviceIds.get(0);
                Logger.debug("admobTestDeviceIds header found, adding test devices id for AdMob - " + admobTestDeviceId);
            } else {
                admobTestDeviceId = null;
            }

            return new DebugHeaders(debugLogging, showDebugSuite, delaySeconds, admobTestDeviceId);
        }
    }
}
