/*
 * Declares an empty subclass of o00oO0o that adds no members.
 */
package kotlin;

public class o0ooOOo extends o00oO0o {

}
