/*
 * Stores headers in one flat array that alternates names and values.
 */
package app.http.core;

// To store headers
public final class Headers {
    public final String[] namesAndValues;

    public Headers(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    /**
     * Integer division counts pairs. For example, length 6 gives 3 pairs, and pair 1 is read from
     * slots 2 and 3.
     */
    public int size() {
        return namesAndValues.length / 2;
    }

    public String name(int index) {
        return namesAndValues[index * 2];
    }

    public String value(int index) {
        return namesAndValues[index * 2 + 1];
    }
}
