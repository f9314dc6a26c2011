/*
 * Render state of an ad view.
 */
package ad.core;

public enum ViewStatus {
    IDLE,
    RENDERING,
    RENDERED,
    FAILED,
    RELEASED
}
