/* Stand-in for the ironSource LevelPlay SDK (and its Ad Quality SDK): initialises locally, loads nothing from a server; every load answers its listener with no fill. */
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityLogLevel { NONE, ERROR, WARNING, INFO, DEBUG, VERBOSE }
