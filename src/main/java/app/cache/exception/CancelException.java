/*
 * A cache task was cancelled.
 */
package app.cache.exception;

public class CancelException extends Exception {
    public CancelException() {
        super("canceled");
    }
}
