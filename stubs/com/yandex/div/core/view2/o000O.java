// Stand-in for the DivKit SDK's type o000O: a graph object with no inputs.
package com.yandex.div.core.view2;

public class o000O {
    public o000O() {
    }
}
