// Stand-in for the DivKit SDK's type OooO0O0: a graph object with no inputs.
package com.yandex.div.core.expression.storedvalues;

public class OooO0O0 {
    public OooO0O0() {
    }
}
