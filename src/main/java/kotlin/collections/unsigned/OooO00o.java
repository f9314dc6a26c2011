/*
 * Declares an empty base class, which OooO0O0 extends.
 */
package kotlin.collections.unsigned;

public class OooO00o {
}
