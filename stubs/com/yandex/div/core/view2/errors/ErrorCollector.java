// Stand-in for the DivKit SDK's type ErrorCollector: a graph object with no inputs.
package com.yandex.div.core.view2.errors;

public class ErrorCollector {
    public ErrorCollector() {
    }
}
