/*
 * Relays measurement events to the listener held by an EventRelay. Events from a null or "crash"
 * origin are skipped, as are names that EventNames.isAllowedEvent rejects.
 */
package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

/**
 * 将非 crash 来源的允许事件转发给分析连接器监听器。
 */
public final class EventRelayListener implements AppMeasurementSdk.OnEventListener {

	public final EventRelay holder;

	public EventRelayListener(final EventRelay holder) {
		this.holder = holder;
	}

	@Override
	public void onEvent(
			final String origin,
			final String name,
			final Bundle params,
			final long timestampInMillis
	) {
		// The null test comes first so that equals is never called on a null origin.
		if (origin == null || origin.equals("crash")) {
			return;
		}

		if (!EventNames.isAllowedEvent(name)) {
			return;
		}

		// The raw name, the timestamp and the original params are forwarded unchanged, with event
		// type 3.
		final Bundle b = new Bundle();
		b.putString("name", name);
		b.putLong("timestampInMillis", timestampInMillis);
		b.putBundle("params", params);
		EventRelay.getListener(this.holder).onEventTriggered(3, b);
	}
}
