/*
 * Stand-in for the IAB Open Measurement SDK (a renamed build whose obfuscated names the callers
 * use): the kind of ad content.
 */
package com.iab.omid.library.jungroup.adsession;

public enum e {
    HTML, NATIVE, JAVASCRIPT
}
