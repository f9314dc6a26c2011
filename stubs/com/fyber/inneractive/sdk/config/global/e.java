/*
 * Stand-in for the DT Exchange (Inneractive) SDK: global request configuration (demand id, publisher id).
 */
package com.fyber.inneractive.sdk.config.global;

public class e {
	public String a;
	public Long b;
}
