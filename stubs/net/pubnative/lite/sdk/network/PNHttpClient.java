// Stand-in for the HyBid SDK's PNHttpClient: the HTTP client whose listener type the network helpers take.
package net.pubnative.lite.sdk.network;

public final class PNHttpClient {
    private PNHttpClient() {
    }

    public interface Listener {
    }
}
