/* Stand-in for the Bigo Ads SDK: initialises locally, loads nothing from a server; every load answers its listener with no fill. */
package sg.bigo.ads.api;

public interface AdLoadListener<T extends Ad> {
    void onAdLoaded(T ad);

    void onError(AdError error);
}
