// Stand-in for the DivKit SDK's type Oooo0: a graph object with no inputs.
package com.yandex.div.histogram;

public class Oooo0 {
    public Oooo0() {
    }
}
