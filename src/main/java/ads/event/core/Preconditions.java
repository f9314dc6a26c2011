/*
 * Argument check that throws IllegalArgumentException carrying the given message when a reference
 * is null.
 */
package ads.event.core;

public class Preconditions {

    public static void checkNotNull(Object references, String errorMessage) {
        if (references == null) {
            fail(errorMessage);
        }

    }

    private static void fail(String errorMessage) {
        throw new IllegalArgumentException(errorMessage);
    }
}
