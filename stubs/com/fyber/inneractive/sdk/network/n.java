/*
 * Stand-in for the DT Exchange (Inneractive) SDK: a raw response (body and headers).
 */
package com.fyber.inneractive.sdk.network;

import java.util.Map;

public interface n {
	StringBuffer e();

	Map<String, String> t();
}
