/*
 * Stand-in for the IAB Open Measurement SDK (a renamed build whose obfuscated names the callers
 * use): why a view covers the ad (friendly obstruction).
 */
package com.iab.omid.library.jungroup.adsession;

public enum g {
    VIDEO_CONTROLS, CLOSE_AD, NOT_VISIBLE, OTHER
}
