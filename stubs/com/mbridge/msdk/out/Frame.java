/* Stand-in for the Mintegral (MBridge) SDK: initialises locally, loads nothing from a server; every load answers its listener with no fill. */
package com.mbridge.msdk.out;

public class Frame {
}
