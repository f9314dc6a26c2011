/*
 * Declares an empty interface with no methods, so implementing it adds no behavior.
 */
package com.fendedor.sdk;

public interface PlaceholderListener {
}
