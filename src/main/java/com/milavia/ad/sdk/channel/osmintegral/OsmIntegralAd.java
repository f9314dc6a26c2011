/*
 * Adds three public flags to the base component: muted, clickable and rewardPlus.
 */
package com.milavia.ad.sdk.channel.osmintegral;

import com.milavia.ad.sdk.AbstractAdComponent;

public class OsmIntegralAd extends AbstractAdComponent {

    public boolean muted;

    public boolean clickable;
    public boolean rewardPlus;


}
