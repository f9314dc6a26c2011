// Stand-in for the DivKit SDK's binding helper: a type the DivKit graph provides, with the callback
// type its bindings report through.
package com.yandex.div.core;

public interface BindingHelper {
    interface Callback {
    }
}
