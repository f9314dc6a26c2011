/* Stand-in for Play Integrity's bind failure: the integrity service could not be bound. */
package com.google.android.play.integrity.internal;

public class ServiceBindingException extends Exception {
    public ServiceBindingException() {
        super("Failed to bind to the service.");
    }
}
