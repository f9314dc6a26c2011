// Stand-in for the DivKit SDK's div state store: a type the DivKit graph provides.
package com.yandex.div.core.view2.divs;

public interface DivStateStore {
}
