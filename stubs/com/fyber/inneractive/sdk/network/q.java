/*
 * Stand-in for the DT Exchange (Inneractive) SDK: event types.
 */
package com.fyber.inneractive.sdk.network;

public enum q {
	IA_AD_LOAD_FAILED
}
