/*
 * Stand-in for the DT Exchange (Inneractive) SDK: impression data of a parsed response.
 */
package com.fyber.inneractive.sdk.external;

public class ImpressionData {
	private String demandId;

	public String getDemandId() {
		return demandId;
	}

	public void setDemandId(String demandId) {
		this.demandId = demandId;
	}
}
