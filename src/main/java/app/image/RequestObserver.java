/*
 * Observer that may be attached to an image request.
 */
package app.image;

public interface RequestObserver {
}
