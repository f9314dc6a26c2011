/*
 * Stand-in for the DT Exchange (Inneractive) SDK: the registry of bound ad spots.
 */
package com.fyber.inneractive.sdk.external;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class InneractiveAdSpotManager {
	private static final InneractiveAdSpotManager INSTANCE = new InneractiveAdSpotManager();
	private final Set<InneractiveAdSpot> spots = new CopyOnWriteArraySet<>();

	public static InneractiveAdSpotManager get() {
		return INSTANCE;
	}

	public void bindSpot(InneractiveAdSpot spot) {
		spots.add(spot);
	}
}
