// Stand-in for the DivKit SDK's type o0ooOOo: a graph object with no inputs.
package com.yandex.div.core.view2;

public class o0ooOOo {
    public o0ooOOo() {
    }
}
