/*
 * Store of decoded images shared by the engine's requests.
 */
package app.image;

public interface ImageCache {
}
