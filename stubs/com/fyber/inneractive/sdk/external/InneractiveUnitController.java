/*
 * Stand-in for the DT Exchange (Inneractive) SDK: a unit controller showing a spot's ad.
 */
package com.fyber.inneractive.sdk.external;

public interface InneractiveUnitController<T> {

	class AdDisplayError extends Exception {
		public AdDisplayError(String message) {
			super(message);
		}
	}

	void setEventsListener(T listener);

	void setAdSpot(InneractiveAdSpot spot);

	boolean isAvailable();

	void destroy();
}
