/*
 * Stand-in for the DT Exchange (Inneractive) SDK: why a response is not valid.
 */
package com.fyber.inneractive.sdk.external;

public enum InneractiveErrorCode {
	NO_FILL
}
