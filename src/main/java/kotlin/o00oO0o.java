/*
 * Declares an empty class, which o0ooOOo extends.
 */
package kotlin;

public class o00oO0o {

}
