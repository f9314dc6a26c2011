package com.milavia.ad.sdk.internal.api.ripper;

/**
 * Query and process extra information of ad objects.
 */
public interface Ripper {
    /**
     * Obtains information of the given object, creating and caching it if needed.
     *
     * @param object ad object
     * @return extra information of given ad object
     */
    RipInfo getInfo(Object object);

    /**
     * Removes information of the given object.
     *
     * @param object ad object
     */
    void remove(Object object);

    /**
     * Finds information of the given object if it is sampled.
     *
     * @param object ad object
     * @return information, null if the object is null or not sampled.
     */
    RipInfo findInfo(Object object);

    /**
     * Obtains cached information. If none is cached, it is created when {@code cache} is true,
     * otherwise only for a sampled object.
     *
     * @param object ad object
     * @param cache  whether to create and cache it.
     * @return information of the ad object.
     */
    RipInfo obtainInfo(Object object, boolean cache);

    /**
     * Reports duration for given action, e.g. loading duration.
     *
     * @param object   ad object
     * @param tag      const tag for given duration
     * @param duration duration
     */
    void reportDuration(Object object, String tag, long duration);
}
