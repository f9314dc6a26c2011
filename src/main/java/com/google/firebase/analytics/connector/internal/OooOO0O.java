/*
 * Stores the listener and the SDK, then wraps this object in an OooOO0 and registers that wrapper,
 * so both fields are set before the SDK can call back. The static OooO0O0 returns the stored
 * listener. OooO00o(Set) ignores its argument.
 */
package com.google.firebase.analytics.connector.internal;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.Set;

/** Registers an event listener with the measurement SDK when constructed. */
public final class OooOO0O implements OooO00o {
  public final com.google.firebase.analytics.connector.OooO00o.OooO0O0 OooO00o;

  public final AppMeasurementSdk OooO0O0;

  public final OooOO0 OooO0OO;

  public OooOO0O(
      AppMeasurementSdk sdk, com.google.firebase.analytics.connector.OooO00o.OooO0O0 listener) {
    this.OooO00o = listener;
    this.OooO0O0 = sdk;
    this.OooO0OO = new OooOO0(this);
    sdk.registerOnMeasurementEventListener(this.OooO0OO);
  }

  public static com.google.firebase.analytics.connector.OooO00o.OooO0O0 OooO0O0(
      OooOO0O connector) {
    return connector.OooO00o;
  }

  @Override
  public final void OooO00o(Set set) {}
}
