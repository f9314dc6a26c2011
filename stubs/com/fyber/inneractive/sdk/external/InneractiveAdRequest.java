/*
 * Stand-in for the DT Exchange (Inneractive) SDK: an ad request (type only).
 */
package com.fyber.inneractive.sdk.external;

public class InneractiveAdRequest {
}
