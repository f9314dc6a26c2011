/*
 * Stand-in for the DT Exchange (Inneractive) SDK: full-screen ad events.
 */
package com.fyber.inneractive.sdk.external;

public interface InneractiveFullscreenAdEventsListener {
	void onAdClicked(InneractiveAdSpot spot);

	void onAdImpression(InneractiveAdSpot spot);

	void onAdDismissed(InneractiveAdSpot spot);

	void onAdWillOpenExternalApp(InneractiveAdSpot spot);

	void onAdWillCloseInternalBrowser(InneractiveAdSpot spot);

	void onAdEnteredErrorState(InneractiveAdSpot spot, InneractiveUnitController.AdDisplayError error);
}
