// Stand-in for the DivKit SDK's root div view: a type only here.
package com.yandex.div.core.view2;

public interface Div2View {
}
