/* Stand-in for the Ogury SDK: listener of one ad format. */
package com.ogury.ed;

public interface OguryBannerAdListener extends OguryAdListener {
}
