// Stand-in for the DivKit SDK's type DivStateCache: a graph object with no inputs.
package com.yandex.div.core.state;

public class DivStateCache {
    public DivStateCache() {
    }
}
