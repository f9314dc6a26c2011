// Stand-in for the DivKit SDK's type o0000OO0: a graph object with no inputs.
package com.yandex.div.core.view2;

public class o0000OO0 {
    public o0000OO0() {
    }
}
