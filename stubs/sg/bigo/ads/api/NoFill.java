/* Stand-in for the Bigo Ads SDK: initialises locally, loads nothing from a server; every load answers its listener with no fill. */
package sg.bigo.ads.api;

import sg.bigo.ads.BigoAdSdk;

/** The answer of every load: 1001 "no fill" once the SDK is initialised, 1000 before. */
final class NoFill {
    static AdError error() {
        return BigoAdSdk.isInitialized() ? new AdError(1001, "no fill") : new AdError(1000, "sdk not initialized");
    }
}
