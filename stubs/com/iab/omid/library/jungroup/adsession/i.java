/*
 * Stand-in for the IAB Open Measurement SDK (a renamed build whose obfuscated names the callers
 * use): who sends impression and media events.
 */
package com.iab.omid.library.jungroup.adsession;

public enum i {
    NATIVE, JAVASCRIPT, NONE
}
