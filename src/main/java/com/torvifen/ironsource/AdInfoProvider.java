/*
 * Gives the ad data classes one accessor for the IronSource AdInfo they wrap.
 */
package com.torvifen.ironsource;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public interface AdInfoProvider {

    AdInfo getAdInfo();
}
