/*
 * Stand-in for the DT Exchange (Inneractive) SDK: a loaded ad spot.
 */
package com.fyber.inneractive.sdk.external;

public interface InneractiveAdSpot {
}
