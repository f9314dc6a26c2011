/*
 * Stand-in for the DT Exchange marketplace bridge: the spot of a parsed ad, bound to the unit controller that shows it.
 */
package com.fyber.marketplace.fairbid.impl;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.response.e;

public class AdData implements InneractiveAdSpot {
	public final InneractiveUnitController<?> controller;
	public final e response;

	public AdData(InneractiveUnitController<?> controller, e response) {
		this.controller = controller;
		this.response = response;
	}

	@Override
	public e response() {
		return response;
	}
}
