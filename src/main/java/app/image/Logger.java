/*
 * Log output of the image engine.
 */
package app.image;

public interface Logger {
    void log(String log);
}
