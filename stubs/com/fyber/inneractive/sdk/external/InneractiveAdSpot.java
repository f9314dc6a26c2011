/*
 * Stand-in for the DT Exchange (Inneractive) SDK: a loaded ad spot; response() is the parsed response it shows.
 */
package com.fyber.inneractive.sdk.external;

import com.fyber.inneractive.sdk.response.e;

public interface InneractiveAdSpot {
	e response();
}
