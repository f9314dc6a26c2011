/*
 * Extends the base ad loader so each lifecycle call is also sent to an AdEventReporter. Every
 * override first runs the parent's handling, then finds the ItemQueue holding the ad (or the most
 * recent queue when there is no ad), takes that queue's Record and creation time, and passes them
 * with the event to reporter2. Convenience overloads turn a varargs string into a one-entry
 * message map and funnel into load, showWithMap or loadDelayed. When Flavors.reporter is enabled,
 * load and show events also carry RipInfo from dataRipper.
 */
package com.milavia.ad.sdk.internal.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.elrovik.animalcrushmatch.StringDecryptor;
import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.milavia.ad.sdk.internal.api.flavor.Flavors;
import com.milavia.ad.sdk.internal.api.ripper.RipInfo;
import com.milavia.ad.sdk.internal.api.utils.AdEventReporter;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseAdLoader<A> extends AbstractAdLoader<A> {
    /**
     * Built by a field initializer, so createReporter runs after the super constructor returns and
     * can read pidConfig; a subclass override of createReporter would run before that subclass's
     * own fields are initialized.
     */
    public final AdEventReporter<A> reporter2 = createReporter();

    /**
     * Defaults to a reloadable loader with no forced queue and no caching, through the constructor
     * chain below.
     */
    public BaseAdLoader(AdContext adContext, RemoteConfig.ConfigEntry pidConfig) {
        this(adContext, pidConfig, true);
    }

    public BaseAdLoader(AdContext adContext, RemoteConfig.ConfigEntry pidConfig, boolean reloadable) {
        this(adContext, pidConfig, reloadable, false);
    }

    public BaseAdLoader(AdContext adContext, RemoteConfig.ConfigEntry pidConfig, boolean reloadable, boolean forceQueue) {
        this(adContext, pidConfig, reloadable, forceQueue, false);
    }

    public BaseAdLoader(AdContext adContext, RemoteConfig.ConfigEntry pidConfig, boolean reloadable, boolean forceQueue, boolean caching) {
        super(adContext, pidConfig, reloadable, forceQueue, caching);
    }

    @Override
    public void load(A ad, boolean autoLoad, int orientation, Map<String, String> message) {
        // A null message becomes an empty map so the parent and extractString can read from it.
        if (message == null) {
            message = new HashMap<>();
        }
        super.load(ad, autoLoad, orientation, message);
        ItemQueue<A> loader = findLoaderFor(ad);
        Record record = getLoaderParamsFor(ad, loader);
        // RipInfo is gathered only when the reporter flavor is enabled; otherwise null goes to the
        // reporter.
        RipInfo rip = Flavors.reporter.isEnabled() ? dataRipper.obtainInfo(ad, false) : null;
        String msg = extractString(message);
        reporter2.reportWithIndex(ad, autoLoad, getLoaderTimestamp(loader), record, orientation, rip, msg);
    }

    @Override
    public void preload(A ad, Map<String, String> message) {
        super.preload(ad, message == null ? new HashMap<>() : message);
        ItemQueue<A> loader = findLoaderFor(ad);
        Record record = getLoaderParamsFor(ad, loader);
        reporter2.reportBasic(ad, getLoaderTimestamp(loader), record);
    }

    @Override
    public void fail(A callback, int code, String msg) {
        super.fail(callback, code, msg);
        ItemQueue<A> loader = findLoaderFor(callback);
        Record record = getLoaderParamsFor(callback, loader);
        reporter2.reportObject(callback, code, getLoaderTimestamp(loader), record);
    }

    @Override
    public void notifyLoadFailed(int code, String msg) {
        super.notifyLoadFailed(code, msg);
        ItemQueue<A> loader = peekLastLoader();
        Record params = getLoaderParams(loader);
        // When code equals this fixed constant, the message string is reported in place of the
        // number; any other code is reported as is.
        reporter2.reportValue(code != -975312468 ? code : msg, getLoaderTimestamp(loader), params);
    }

    @Override
    public void onLoadError(A ad, int code, String msg) {
        // Uses the parent's notifyLoadFailed, then reports against the latest queue with the ad
        // attached, not the queue found for the ad.
        super.notifyLoadFailed(code, msg);
        ItemQueue<A> loader = peekLastLoader();
        Record params = getLoaderParams(loader);
        reporter2.reportTagged(ad, code != -975312468 ? code : msg, getLoaderTimestamp(loader), params);
    }

    @Override
    public void destroyAll(AdRequest2 adRequest2) {
        super.destroyAll(adRequest2);
        // There is no ad to locate, so the most recently created queue supplies the record and
        // timestamp.
        ItemQueue<A> itemQueue = peekLastLoader();
        Record params = getLoaderParams(itemQueue);
        reporter2.reportGlobalEmpty(getLoaderTimestamp(itemQueue), params);
    }

    @Override
    public void enqueue(A data, ItemQueue<A> loader) {
        super.enqueue(data, loader);
        Record params = getLoaderParams(loader);
        reporter2.reportEmpty(data, getLoaderTimestamp(loader), params);
    }

    /**
     * Reads one fixed key from the message; a missing entry gives an empty string, so reporters
     * never receive null. The map itself must not be null.
     */
    public final String extractString(Map<String, String> message) {
        String msg = message.get(StringDecryptor.decrypt("", ""));
        msg = msg == null ? "" : msg;
        return msg;
    }

    /**
     * Runs from the delayed Handler callback in loadDelayed, using the record and timestamp
     * captured when that call was made.
     */
    private void deliver(Object d, Record recordParams, long loaderTimestamp) {
        dataRipper.reportDuration(d, recordParams.key, loaderTimestamp);
    }

    public AdEventReporter<A> createReporter() {
        return new AdEventReporter<>(pidConfig.tag, pidConfig.data, pidConfig.parent.name);
    }

    public void showWithMap(A ad, boolean autoShow, Map<String, String> message) {
        if (message == null) {
            message = new HashMap<>();
        }
        // Forwards to the parent's click notification, then reports the event with the queue
        // record and optional RipInfo.
        super.notifyAdClicked(ad, message);
        ItemQueue<A> loader = findLoaderFor(ad);
        Record record = getLoaderParamsFor(ad, loader);
        RipInfo rip = Flavors.reporter.isEnabled() ? dataRipper.obtainInfo(ad, false) : null;
        String msg = extractString(message);
        reporter2.reportWithRipper(ad, autoShow, getLoaderTimestamp(loader), record, rip, msg);
    }

    public void loadWithValue(A ad, boolean autoShow, String... value) {
        HashMap<String, String> message = null;
        // Only the first varargs value is kept; null or empty varargs leave message null, which
        // showWithMap turns into an empty map.
        if (value != null && value.length != 0) {
            message = new HashMap<>();
            String msg = value[0];
            message.put(StringDecryptor.decrypt("", ""), msg);
        }
        showWithMap(ad, autoShow, message);
    }

    public void preloadDefault(A ad) {
        preload(ad, new HashMap<>());
    }

    public void failWithMessage(A d, String msg) {
        // Fails with code 0 and reports the message string instead of a numeric code.
        super.fail(d, 0, msg);
        ItemQueue<A> loader = findLoaderFor(d);
        Record params = getLoaderParamsFor(d, loader);
        reporter2.reportObject(d, msg, getLoaderTimestamp(loader), params);
    }

    public void loadNow(A ad, boolean autoLoad, Map<String, String> message) {
        // A zero delay makes loadDelayed report the duration at once instead of posting it.
        loadDelayed(ad, autoLoad, message, 0);
    }

    public void loadDelayed(A ad, boolean autoClose, Map<String, String> message, long delayMs) {
        if (message == null) {
            message = new HashMap<>();
        }
        super.notifyAdShow(ad, message);
        ItemQueue<A> loader = findLoaderFor(ad);
        Record recordParams = getLoaderParamsFor(ad, loader);
        // Record and timestamp are read once, so the immediate and delayed duration reports use
        // the same values.
        long loaderTimestamp = getLoaderTimestamp(loader);
        RipInfo rip = Flavors.reporter.isEnabled() ? dataRipper.obtainInfo(ad, false) : null;
        String msg = extractString(message);
        reporter2.reportWithRipperFlag(ad, autoClose, loaderTimestamp, recordParams, rip, msg);
        // Zero or negative delays report synchronously; for example delayMs 500 posts deliver to
        // run about half a second later. new Handler() binds to the calling thread's Looper, so a
        // positive delay needs a thread that has one.
        if (delayMs <= 0) {
            dataRipper.reportDuration(ad, recordParams.key, loaderTimestamp);
        } else {
            new Handler().postDelayed(() -> deliver(ad, recordParams, loaderTimestamp), delayMs);
        }
    }

    public void loadNowWithValue(A ad, boolean autoShow, String... value) {
        HashMap<String, String> message = null;
        // Same one-entry message building as loadWithValue, handed to loadNow so the duration is
        // reported without delay.
        if (value != null && value.length != 0) {
            message = new HashMap<>();
            String msg = value[0];
            message.put(StringDecryptor.decrypt("", ""), msg);
        }
        loadNow(ad, autoShow, message);
    }

    public void reportMetric(A callback, double totalWeight, String reason, int percentSum) {
        ItemQueue<A> loader = findLoaderFor(callback);
        Record recordParams = getLoaderParamsFor(callback, loader);
        reporter2.reportMetrics(callback, getLoaderTimestamp(loader), recordParams, totalWeight, reason, percentSum);
    }

    public static Activity toActivity(BaseAdLoader<?> loader, Context context) {
        // A non-Activity context makes the loader fail and yields null, so callers must check the
        // result before use.
        if (context instanceof Activity) {
            return (Activity) context;
        } else {
            loader.failWith(StringDecryptor.decrypt("", ""));
            return null;
        }
    }

    public void loadWithParams(A data, Map<String, String> loadParams) {
        // Always an automatic load with orientation 0.
        load(data, true, 0, loadParams);
    }

    public void loadWithKeys(A ad, String... value) {
        loadWithFlag(ad, true, value);
    }

    public void loadWithFlag(A ad, boolean autoShow, String... value) {
        HashMap<String, String> message = null;
        // Same one-entry message building, passed to load with orientation 0.
        if (value != null && value.length != 0) {
            message = new HashMap<>();
            String msg = value[0];
            message.put(StringDecryptor.decrypt("", ""), msg);
        }
        load(ad, autoShow, 0, message);
    }

    public void cancel(A ad) {
        ItemQueue<A> loader = findLoaderFor(ad);
        Record recordParams = getLoaderParamsFor(ad, loader);
        // Only reports; no parent call is made and no queue state changes.
        reporter2.reportSimpleEvent(ad, getLoaderTimestamp(loader), recordParams);
    }

    public void setDisplayed(A ad, boolean initialLoad) {
        ItemQueue<A> loader = findLoaderFor(ad);
        Record recordParams = getLoaderParamsFor(ad, loader);
        // Report-only, like cancel, passing initialLoad through to the reporter.
        reporter2.reportFlag(ad, initialLoad, getLoaderTimestamp(loader), recordParams);
    }
}
