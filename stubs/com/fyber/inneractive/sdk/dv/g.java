/*
 * Stand-in for the DT Exchange (Inneractive) SDK: an SDK session handed along with a request.
 */
package com.fyber.inneractive.sdk.dv;

public class g {
}
