package okio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public final class o00Oo0 {
    public static final o000000 OooO0oo(OutputStream out) {
        return o00Ooo.OooO0o0(out);
    }

    public static final o000000 OooO0o(File file) throws FileNotFoundException {
        return OooOO0(file, false, 1, null);
    }

    public static final o000000 OooO00o(File file) throws FileNotFoundException {
        return o00Ooo.OooO0O0(file);
    }

    public static final o00000 OooOO0o(InputStream in) {
        return o00Ooo.OooO(in);
    }

    public static final o00000 OooOO0O(File file) throws FileNotFoundException {
        return o00Ooo.OooO0oo(file);
    }

    public static final o000000 OooO0oO(File file, boolean append) throws FileNotFoundException {
        return o00Ooo.OooO0Oo(file, append);
    }

    public static o000000 OooOO0(File file, boolean append, int mask, Object marker) throws FileNotFoundException {
        return o00Ooo.OooO0oO(file, append, mask, marker);
    }

    public static final o00000 OooOOO0(Socket socket) throws IOException {
        return o00Ooo.OooOO0(socket);
    }

    public static final o000000 OooO(Socket socket) throws IOException {
        return o00Ooo.OooO0o(socket);
    }

    public static final o000000 OooO0O0() {
        return oo000o.OooO00o();
    }

    public static final OooOO0O OooO0OO(o000000 sink) {
        return oo000o.OooO0O0(sink);
    }

    public static final OooOOO0 OooO0Oo(o00000 source) {
        return oo000o.OooO0OO(source);
    }

    public static final boolean OooO0o0(AssertionError assertionError) {
        return o00Ooo.OooO0OO(assertionError);
    }
}
