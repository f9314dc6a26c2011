/*
 * Caches per-object RipInfo built by a subclass's createInfo, and decides once per object, at
 * random, whether that object is sampled for reporting. Three maps keyed by the ad object hold the
 * sampling decision, whether creation succeeded and the created info, and remove clears all three.
 * getInfo, and obtainInfo with cache true, create info for any object. findInfo, obtainInfo with
 * cache false and reportDuration go through sampleInfo, so they create info only for sampled
 * objects. reportDuration sends one JSON event per qualifying call through the shared
 * EventReporter.
 */
package com.milavia.ad.sdk.internal.api.ripper;

import com.elrovik.animalcrushmatch.StringDecryptor;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.milavia.ad.sdk.internal.api.reporter.EventReporter;
import com.torvifen.AdTrackers;
import com.torvifen.DefaultRipper;
import com.torvifen.Singleton;

import java.util.HashMap;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Caching {@link Ripper}.
 * The information of an object stays cached until it is removed.
 */
public abstract class CachingRipper implements Ripper {
    /**
     * Shared by all instances; nextFloat gives a value in [0, 1), which is compared against
     * config.ratio.
     */
    public static final Random random = new Random();
    public final RemoteConfig.ConfigEntry config;
    /**
     * Per-object sampling verdict; once stored it is reused until remove, so an object is not
     * rolled again.
     */
    public final HashMap<Object, Boolean> sampleDecisions = new HashMap<Object, Boolean>();
    /**
     * True when createInfo returned info, false when it returned null; a false entry makes
     * loadInfo return null without calling createInfo again.
     */
    public final HashMap<Object, Boolean> lookupFlags = new HashMap<Object, Boolean>();
    public final HashMap<Object, RipInfo> infos = new HashMap<Object, RipInfo>();

    public CachingRipper(RemoteConfig.ConfigEntry config) {
        this.config = config;
    }

    @Override
    public final RipInfo getInfo(Object object) {
        return obtainInfo(object, true);
    }

    @Override
    public final void remove(Object object) {
        // Each map is cleared under its own lock, so after remove the next call rolls sampling
        // again and retries createInfo.
        synchronized (infos) {
            infos.remove(object);
        }
        synchronized (sampleDecisions) {
            sampleDecisions.remove(object);
        }
        synchronized (lookupFlags) {
            lookupFlags.remove(object);
        }
    }

    @Override
    public RipInfo findInfo(Object object) {
        return null == object ? null : sampleInfo(object);
    }

    @Override
    public final RipInfo obtainInfo(Object object, boolean cache) {
        RipInfo i = null;
        synchronized (infos) {
            i = infos.get(object);
        }
        // A cached info is returned whatever the cache flag is, even for an object that was not
        // sampled.
        if (i != null) {
            return i;
        }
        return cache ? loadInfo(object) : sampleInfo(object);
    }

    @Override
    public final void reportDuration(Object object, String tag, long duration) {
        // Nothing is built or sent when the SDK is disabled, the object is null, the object is not
        // sampled, or it was sampled but createInfo returned null.
        if (!com.torvifen.sdk.Sdk.enabled) return;
        if (object == null) return;
        RipInfo info = sampleInfo(object);
        if (info == null) return;

        JSONObject params = new JSONObject();
        try {
            params.put(StringDecryptor.decrypt("", ""), config.parent.token);
            params.put(StringDecryptor.decrypt("", ""), config.tag);
            params.put(StringDecryptor.decrypt("", ""), config.data);
            params.put(StringDecryptor.decrypt("", ""), tag);

            params.put(StringDecryptor.decrypt("", ""), info.placementId);
            params.put(StringDecryptor.decrypt("", ""), info.appId);
            params.put(StringDecryptor.decrypt("", ""), info.sdkVersion);
            params.put(StringDecryptor.decrypt("", ""), info.adType);
            params.put(StringDecryptor.decrypt("", ""), info.networkName);
            params.put(StringDecryptor.decrypt("", ""), info.networkVersion);
            params.put(StringDecryptor.decrypt("", ""), info.platform);
            params.put(StringDecryptor.decrypt("", ""), info.priority);
            params.put(StringDecryptor.decrypt("", ""), info.tag);
            params.put(StringDecryptor.decrypt("", ""), info.requestId);

            params.put(StringDecryptor.decrypt("", ""), duration);
            // lazily create the shared reporter
            Singleton holder = AdTrackers.reporter;
            // Locking on the holder makes concurrent first callers share one created reporter
            // instead of each creating one.
            Object reporter;
            synchronized (holder) {
                if (holder.instance == null) {
                    holder.instance = holder.create();
                }
                reporter = holder.instance;
            }
            ((EventReporter) reporter).reportJson(StringDecryptor.decrypt("", ""), params);
        } catch (JSONException e) {
            // the event is dropped
        }
    }

    public final RipInfo sampleInfo(Object object) {
        synchronized (sampleDecisions) {
            Boolean d = sampleDecisions.get(object);
            if (d == null) {
                // Example: with ratio 0.1 about one object in ten is sampled; a ratio of 0 or
                // below never samples and 1 or above always does.
                d = random.nextFloat() < config.ratio;
                if (d) {
                    // loadInfo runs while the sampleDecisions lock is held, so it takes the
                    // lookupFlags and infos locks inside it; the decision is stored even if
                    // loadInfo returns null.
                    RipInfo info = loadInfo(object);
                    sampleDecisions.put(object, d);
                    return info;
                } else {
                    sampleDecisions.put(object, d);
                    return null;
                }
            } else {
                // Sampling already ran loadInfo for this object, so only the cache is read and
                // createInfo is not retried.
                if (d) {
                    synchronized (infos) {
                        return infos.get(object);
                    }
                } else {
                    return null;
                }
            }
        }
    }

    public final RipInfo loadInfo(Object object) {
        // Checked first, so a known failure returns without taking the infos lock.
        synchronized (lookupFlags) {
            Boolean f = lookupFlags.get(object);
            if (f != null && !f) {
                // cached lookup failure result
                return null;
            }
        }
        // createInfo runs inside the infos lock, so creation for different objects is serialized
        // and no object's info is created twice.
        synchronized (infos) {
            RipInfo info = infos.get(object);
            if (info == null) {
                info = createInfo(object);
                boolean lf;
                if (info != null) {
                    infos.put(object, info);
                    lf = true;
                } else {
                    lf = false;
                }
                synchronized (lookupFlags) {
                    lookupFlags.put(object, lf);
                }
            }
            return info;
        }
    }

    public static Ripper defaultRipper = new DefaultRipper();

    /**
     * Returns info for the ad object, or null when it cannot be read; a null result is remembered
     * in lookupFlags until remove.
     */
    public abstract RipInfo createInfo(Object object);
}
