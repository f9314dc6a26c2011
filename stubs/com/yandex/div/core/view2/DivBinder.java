// Stand-in for the DivKit SDK's div binder: a type the DivKit graph provides.
package com.yandex.div.core.view2;

public interface DivBinder {
}
