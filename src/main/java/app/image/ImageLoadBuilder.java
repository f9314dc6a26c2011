/*
 * The request builder the engine hands out.
 */
package app.image;

public interface ImageLoadBuilder extends RequestBuilder {
}
