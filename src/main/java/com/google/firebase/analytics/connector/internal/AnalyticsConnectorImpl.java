/*
 * Registers an AppMeasurementEventListener with the measurement SDK on construction, and keeps a
 * set of names that the listener checks before forwarding events. Each onUserPropertyNamesChanged
 * call replaces that set with a filtered, converted copy of the input. The event listener reads
 * userPropertyNames directly and reaches the connector listener through getListener.
 */
package com.google.firebase.analytics.connector.internal;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener;

import java.util.HashSet;
import java.util.Set;

/**
 * 注册测量事件监听器，并保存需要转发的名称集合。
 */
public final class AnalyticsConnectorImpl implements UserPropertyNamesListener {

    public final AppMeasurementEventListener eventListener;
    public final AppMeasurementSdk measurementSdk;
    public final AnalyticsConnectorListener listener;
    public final Set<String> userPropertyNames;

    public AnalyticsConnectorImpl(
            AppMeasurementSdk sdk,
            AnalyticsConnectorListener listener
    ) {
        this.listener = listener;
        this.measurementSdk = sdk;
        this.eventListener = new AppMeasurementEventListener(this);
        this.measurementSdk.registerOnMeasurementEventListener(this.eventListener);
        this.userPropertyNames = new HashSet();
    }

    @Override
    public void onUserPropertyNamesChanged(Set<String> names) {
        // Clearing first means names missing from the new input stop being forwarded, and an empty
        // input leaves nothing to forward.
        userPropertyNames.clear();
        userPropertyNames.addAll(getValidatedUserPropertyNames(names));
    }

    /**
     * 过滤并转换收到的名称，最多保留 50 个。
     *
     * @param propertyNames 收到的名称集合。
     * @return 过滤后的集合。
     */
    private Set<String> getValidatedUserPropertyNames(final Set<String> propertyNames) {
        final Set<String> s = new HashSet();

        for (final String str : propertyNames) {
            // This check runs before each addition, so at most 50 names are kept. Which 50 are
            // kept depends on the iteration order of the input set. Two inputs that map to the
            // same name take only one slot.
            if (s.size() >= 50) {
                break;
            }
            if (EventNames.isValidName(str) && EventNames.isAllowed(str)) {
                final String value = EventNames.getUserPropertyName(str);
                // A null mapping throws a NullPointerException here instead of adding null to the
                // set.
                Preconditions.checkNotNull(value);
                s.add(value);
            }
        }

        return s;
    }

    public static AnalyticsConnectorListener getListener(AnalyticsConnectorImpl connector) {
        return connector.listener;
    }

}
