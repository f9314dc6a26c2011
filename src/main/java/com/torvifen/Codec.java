/*
 * Turns a stored Base64 string back into an object: the bytes are read as an object stream and
 * handed to the given deserializer. A missing or unreadable string gives null.
 */
package com.torvifen;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public final class Codec {

    public static <T> T decode(String data, Deserializer<T> deserializer) {
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(
                new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)))) {
            return deserializer.read(in);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
