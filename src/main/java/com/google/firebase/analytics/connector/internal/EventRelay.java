/*
 * Stores the listener and the SDK, then wraps this object in an EventRelayListener and registers that wrapper,
 * so both fields are set before the SDK can call back. The static getListener returns the stored
 * listener. onUserPropertyNamesChanged ignores its argument.
 */
package com.google.firebase.analytics.connector.internal;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener;
import java.util.Set;

/** Registers an event listener with the measurement SDK when constructed. */
public final class EventRelay implements UserPropertyNamesListener {
  public final AnalyticsConnectorListener listener;

  public final AppMeasurementSdk measurementSdk;

  public final EventRelayListener eventListener;

  public EventRelay(AppMeasurementSdk sdk, AnalyticsConnectorListener listener) {
    this.listener = listener;
    this.measurementSdk = sdk;
    this.eventListener = new EventRelayListener(this);
    sdk.registerOnMeasurementEventListener(this.eventListener);
  }

  public static AnalyticsConnectorListener getListener(EventRelay connector) {
    return connector.listener;
  }

  @Override
  public final void onUserPropertyNamesChanged(Set<String> userPropertyNames) {}
}
