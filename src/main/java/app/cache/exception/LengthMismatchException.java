/*
 * The content length changed since the cached part was written.
 */
package app.cache.exception;

public class LengthMismatchException extends Exception {
    public LengthMismatchException(String message) {
        super(message);
    }
}
