/*
 * Thread the request callback runs on.
 */
package app.image;

public enum ThreadMode {
    MAIN,
    BACKGROUND
}
