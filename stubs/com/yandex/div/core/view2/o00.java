// Stand-in for the DivKit SDK's type o00: a graph object with no inputs.
package com.yandex.div.core.view2;

public class o00 {
    public o00() {
    }
}
