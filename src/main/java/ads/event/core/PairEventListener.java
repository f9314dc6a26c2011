/*
 * Callback interface that receives a pair of strings for each event.
 */
package ads.event.core;

public interface PairEventListener {
    void onEvent(String first, String second);
}
