/*
 * Static shortcuts that forward each call to the matching Okio factory. They cover sinks and
 * sources over streams, files and sockets, a blackhole sink, buffering wrappers, and the Android
 * getsockname error check.
 */
package okio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public final class o00Oo0 {
    public static final Sink OooO0oo(OutputStream out) {
        return Okio.sink(out);
    }

    public static final Sink OooO0o(File file) throws FileNotFoundException {
        // Passes mask 1, so OooOO0 ignores the append flag and opens the file for overwriting.
        return OooOO0(file, false, 1, null);
    }

    public static final Sink OooO00o(File file) throws FileNotFoundException {
        return Okio.appendingSink(file);
    }

    public static final Source OooOO0o(InputStream in) {
        return Okio.source(in);
    }

    public static final Source OooOO0O(File file) throws FileNotFoundException {
        return Okio.source(file);
    }

    public static final Sink OooO0oO(File file, boolean append) throws FileNotFoundException {
        return Okio.sink(file, append);
    }

    public static Sink OooOO0(File file, boolean append, int mask, Object marker) throws FileNotFoundException {
        // Bit 1 of mask forces append to false: mask 1 with append true still truncates the file,
        // while mask 0 keeps the given append value.
        return Okio.sink(file, (mask & 1) != 0 ? false : append);
    }

    public static final Source OooOOO0(Socket socket) throws IOException {
        return Okio.source(socket);
    }

    public static final Sink OooO(Socket socket) throws IOException {
        return Okio.sink(socket);
    }

    public static final Sink OooO0O0() {
        return Okio.blackhole();
    }

    public static final BufferedSink OooO0OO(Sink sink) {
        return Okio.buffer(sink);
    }

    public static final BufferedSource OooO0Oo(Source source) {
        return Okio.buffer(source);
    }

    public static final boolean OooO0o0(AssertionError assertionError) {
        return Okio.isAndroidGetsocknameError(assertionError);
    }
}
