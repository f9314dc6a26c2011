/*
 * Stand-in for the DT Exchange (Inneractive) SDK: a load failure below the ad (network, parsing).
 */
package com.fyber.inneractive.sdk.external;

public class InneractiveInfrastructureError {
	public final InneractiveErrorCode errorCode;

	public InneractiveInfrastructureError(InneractiveErrorCode errorCode) {
		this.errorCode = errorCode;
	}
}
