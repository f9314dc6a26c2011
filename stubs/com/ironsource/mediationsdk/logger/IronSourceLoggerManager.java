/* Stand-in for the ironSource LevelPlay SDK (and its Ad Quality SDK): initialises locally, loads nothing from a server; every load answers its listener with no fill. */
package com.ironsource.mediationsdk.logger;

public class IronSourceLoggerManager {
    static final IronSourceLoggerManager logger = new IronSourceLoggerManager();
    public int debugLevel;

    public static IronSourceLoggerManager getLogger() {
        return logger;
    }

    public void setDebugLevel(int level) {
        debugLevel = level;
    }
}
