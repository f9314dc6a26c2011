/*
 * Declares an unchecked exception type that has no members of its own.
 */
package kotlin;

public class OooOo00 extends RuntimeException {
}
