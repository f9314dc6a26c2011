/*
 * Declares an unchecked exception type with a no-argument constructor and a message constructor.
 */
package kotlin;

public final class o000000 extends RuntimeException {
    public o000000() {

    }

    public o000000(String message) {
        super(message);

    }
}
