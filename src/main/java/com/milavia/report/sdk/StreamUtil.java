/*
 * Reads an entire InputStream into a String in 4096-char chunks, using the platform default
 * charset. The stream is not closed here, so the caller keeps ownership of it.
 */
package com.milavia.report.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;

public class StreamUtil {

    public static String readAll(InputStream stream) throws IOException {
        StringWriter writer = new StringWriter();
        Reader reader = new InputStreamReader(stream);
        char[] buffer = new char[4096];
        while (true) {
            int val = reader.read(buffer);
            // read returns -1 only at end of stream. Only val chars are written, because the last
            // chunk may be shorter than the buffer.
            if (-1 == val) {
                break;
            } else {
                writer.write(buffer, 0, val);
            }
        }
        return writer.toString();
    }
}
