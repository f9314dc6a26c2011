/*
 * Reads one value of type T from an ObjectInput stream.
 */
package com.torvifen;

import java.io.IOException;
import java.io.ObjectInput;

public interface Deserializer<T> {

    T read(ObjectInput in) throws IOException;
}
