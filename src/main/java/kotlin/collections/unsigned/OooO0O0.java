package kotlin.collections.unsigned;

import kotlin.collections.o0O0O00;
import kotlin.o000OOo;
import kotlin.o00oO0o;
import kotlin.o0OO00O;
import kotlin.o0OOO0o;

public class OooO0O0 extends OooO00o {

    public static final String OooO00o(byte[] array) {
        if (array != null) {
            String buffer = o0O0O00.o00ooo(o00oO0o.OooO00o(array), ", ", "[", "]", 0, null, null, 56, null);
            if (buffer != null) {
                return buffer;
            }
        }
        return "null";
    }

    public static final String OooO0O0(int[] array) {
        if (array != null) {
            String buffer = o0O0O00.o00ooo(o0OOO0o.OooO00o(array), ", ", "[", "]", 0, null, null, 56, null);
            if (buffer != null) {
                return buffer;
            }
        }
        return "null";
    }

    public static final String OooO0OO(short[] array) {
        if (array != null) {
            String buffer = o0O0O00.o00ooo(o000OOo.OooO00o(array), ", ", "[", "]", 0, null, null, 56, null);
            if (buffer != null) {
                return buffer;
            }
        }
        return "null";
    }

    public static final String OooO0Oo(long[] array) {
        if (array != null) {
            String buffer = o0O0O00.o00ooo(o0OO00O.OooO00o(array), ", ", "[", "]", 0, null, null, 56, null);
            if (buffer != null) {
                return buffer;
            }
        }
        return "null";
    }
}
