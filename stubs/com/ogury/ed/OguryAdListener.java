/* Stand-in for the Ogury SDK: base of the ad listeners. */
package com.ogury.ed;

public interface OguryAdListener {
}
