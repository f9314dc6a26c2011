/*
 * Declares an empty interface with no methods or constants.
 */
package marker;

public interface Marker {
}
