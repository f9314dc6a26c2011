/*
 * Forwards measurement events only when their name is in the connector's userPropertyNames set.
 * Each forwarded event is passed to the connector listener with event type 2.
 */
package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

/**
 * 当事件名称在已注册的集合中时，将其转发给分析连接器监听器。
 */
public final class AppMeasurementEventListener implements AppMeasurementSdk.OnEventListener {

	public final AnalyticsConnectorImpl connector;

	public AppMeasurementEventListener(final AnalyticsConnectorImpl connector) {
		this.connector = connector;
	}

	@Override
	public void onEvent(
			final String origin,
			final String name,
			final Bundle data,
			final long timestamp
	) {
		if (!this.connector.userPropertyNames.contains(name)) {
			return;
		}

		final Bundle b = new Bundle();
		// Origin, data and timestamp are dropped, and only the converted name is sent.
		b.putString("events", EventNames.getEventName(name));
		AnalyticsConnectorImpl.getListener(this.connector).onEventTriggered(2, b);
	}
}
