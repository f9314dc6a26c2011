/*
 * Log output of the image engine.
 */
package app.image;

public interface Logger2 {
    void log(String log);
}
