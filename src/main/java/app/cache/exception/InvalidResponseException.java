/*
 * The server's answer cannot be cached (status or content type).
 */
package app.cache.exception;

import java.io.IOException;

public class InvalidResponseException extends IOException {
    public InvalidResponseException(String message) {
        super(message);
    }
}
