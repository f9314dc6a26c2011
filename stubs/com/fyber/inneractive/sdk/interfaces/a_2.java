/*
 * Stand-in for the DT Exchange (Inneractive) SDK: an ad spot that loads a parsed response, with its load listener a_3.
 */
package com.fyber.inneractive.sdk.interfaces;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveInfrastructureError;

public interface a_2 {
	interface a_3 {
		void a(InneractiveAdRequest request);

		void a(InneractiveInfrastructureError error);
	}
}
