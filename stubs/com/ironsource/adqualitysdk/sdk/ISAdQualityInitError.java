/* Stand-in for the ironSource LevelPlay SDK (and its Ad Quality SDK): initialises locally, loads nothing from a server; every load answers its listener with no fill. */
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityInitError { ILLEGAL_USER_ID, ILLEGAL_APP_KEY, EXCEPTION_ON_INIT }
